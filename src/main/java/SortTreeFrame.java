/*
 * AWT window for trying out a sort tree by hand. One text field supplies input, buttons act on the
 * current tree, and every result or error is appended to a read-only text area. initGui must run
 * first, since it sets up the window, creates the buttons with their listeners and adds them. A
 * tree exists only after 'Neuer Baum', so every other handler checks tree for null first. The
 * frame's sortType decides how input becomes a NamedValue, and ten SequentialBuffer slots in files
 * hold saved trees, indexed by the digit typed into the field.
 */
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class SortTreeFrame extends Frame {

    String legalNotice = "Urheberrechtlich geschuetztes Material. "
            + "Decompilieren und jede andere Verwendung als das "
            + "Ablaufenlassen des unveraenderten Programms "
            + "fuer Lehr- und Lernzwecke ist verboten!";

    String credits = "Erika Beispiel, Musterstadt, ist Autor, Eigentuemer "
            + "und Inhaber aller Rechte.";

    String homepage = "www.treeauthor.example";

    String copyrightLine = "(C) E. Beispiel. All rights "
            + "reserved. Unauthorized use prohibited!";

    // .. Daten und Methoden ....................................................
    TextField inputField = new TextField("", 6);
    /**
     * Starts with a prompt to enter t or z; 78 columns leave room for the tree diagram's 76-column
     * rows.
     */
    TextArea outputArea = new TextArea("** Sortierkriterium t oder z "
            + "eingeben und dann \"Neuer Baum\" drücken!\n", 14, 78);
    Button newTreeButton,
            insertButton,
            deleteButton,
            searchButton,
            isEmptyButton,
            showStructureButton,
            countNodesButton,
            inorderButton,
            preorderButton,
            postorderButton,
            saveDisk1Button,
            loadDisk1Button,
            saveDisk2Button,
            loadDisk2Button;

    /**
     * Ten slots named by the digits 0..9; a slot stays null until something is saved there, and
     * each save puts a fresh buffer in it. They last only as long as this frame.
     */
    SequentialBuffer[] files = new SequentialBuffer[10];
    /**
     * Only ever assigned a BinarySortTree; null until the first 'Neuer Baum'.
     */
    SortTreeBase tree = null;
    /**
     * Only 'z' makes the handlers parse input as a number; any other value uses the typed text.
     * Loading from a slot copies the tree's criterion back here.
     */
    char sortType = '?';
    /**
     * Counts successful inserts since the tree was created; it supplies the part of each new item
     * that is not typed.
     */
    int elementCount = 0;

    public void setupWindow() {

        this.addWindowListener(new WindowAdapter() {

            @Override
            public void windowClosing(WindowEvent e) {

                // Closing the window ends the process through System.exit, also when the window
                // was started from the applet.
                setVisible(false);
                dispose();
                System.exit(0);
            }
        });

        setTitle("Test von Sortier-Bäumen "
                + "(Elemente enthalten Text und Zahl)"
                + "    -- www.treeauthor.example");

        setSize(590, 345);
        // FlowLayout wraps the components, in add order, into rows across the 590-pixel width.
        setLayout(new FlowLayout());
    }

    public void createButtons() {

        newTreeButton = new Button("Neuer Baum");
        insertButton = new Button("sortiert rein");
        deleteButton = new Button("lösche");
        searchButton = new Button("suche");
        isEmptyButton = new Button("istLeer?");
        showStructureButton = new Button("Baumstruktur zeigen");
        countNodesButton = new Button("Knoten-&Ebenenzahl");
        inorderButton = new Button("LWR");
        preorderButton = new Button("WLR");
        postorderButton = new Button("LRW");
        saveDisk1Button = new Button("auf Disk 1");
        loadDisk1Button = new Button("von Disk 1");
        saveDisk2Button = new Button("auf Disk 2");
        loadDisk2Button = new Button("von Disk 2");

        newTreeButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                String t = inputField.getText();

                // An empty field keeps the previous criterion, initially '?', and the old tree is
                // replaced by a new empty one in every case.
                if (!t.equals("")) {
                    sortType = t.charAt(0);
                }
                tree = new BinarySortTree(sortType);

                outputArea.append("Neuer leerer ('" + sortType
                        + "'-Sortier-)Baum erzeugt ");
                // Unknown criteria still get a tree; only this message warns.
                switch (sortType) {
                    case 't':
                        outputArea.append("(für Buchstaben oder kurze Texte)");
                        break;
                    case 'z':
                        outputArea.append("(für Zahlen wie 5 oder 11.3)");
                        break;
                    default:
                        outputArea.append("** '" + sortType
                                + "' = unbekanntes Sortierkiterium! **");
                }
                outputArea.append("\n");
                elementCount = 0;

                // Selecting the field text lets the next typing overwrite it.
                inputField.requestFocus();
                inputField.selectAll();
            }
        });

        insertButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                String t = inputField.getText();

                // Focus returns to the field before any check, so typing can continue after an
                // error message.
                inputField.requestFocus();

                // Empty input is reported before a missing tree.
                if (t.equals("")) {
                    outputArea.append("** Erst Text/Zahl "
                            + "eingeben, der/die rein soll! **\n");
                } else if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                } else {
                    // Defaults come from the insert count: in 'z' mode the text is 'a', 'b', ...
                    // in order, otherwise the number is 1, 2, .... Example: the third insert in
                    // 't' mode with input x stores text x and number 3.
                    double num = elementCount + 1;
                    String tx = "" + (char) ('a' + elementCount);

                    try {
                        // Double.valueOf throws NumberFormatException, a subclass of the
                        // IllegalArgumentException caught below; then nothing is inserted and
                        // elementCount stays as it was.
                        if (sortType == 'z') {
                            num = Double.valueOf(t).doubleValue();
                        } else {
                            tx = t;
                        }
                        tree.insert(new NamedValue(tx, num));
                        elementCount++;

                        outputArea.append("\"" + t
                                + "\" im Baum " + "eingefügt!\n");
                    } catch (IllegalArgumentException exc) {
                        outputArea.append("** \"" + t + "\"??? - bitte jeweils "
                                + "nur eine Zahl wie 5 "
                                + "oder 11.3 eintippen! **\n");
                    }
                    // The field is cleared after a parse error too.
                    inputField.setText("");
                }
            }
        });

        deleteButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                String t = inputField.getText();

                inputField.requestFocus();

                if (t.equals("")) {
                    outputArea.append("** Erst Buchstabe/Text "
                            + "eingeben, der raus soll! **\n");
                } else if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                } else {
                    // The probe holds the typed value in the part the criterion selects and a
                    // fixed value, '-' or 0.0, in the other part.
                    String tx = "-";
                    double num = 0.0;
                    Sortable deleted;

                    if (sortType == 'z') {
                        try {
                            num = Double.valueOf(t).doubleValue();
                        } catch (NumberFormatException exc) {
                            outputArea.append("** \"" + t + "\"??? - bitte jeweils "
                                    + "nur eine Zahl wie 5 "
                                    + "oder 11.3 eintippen! **\n");
                            // Returning here skips clearing the field, so the bad input stays for
                            // correction.
                            return;
                        }
                    } else {
                        tx = t;
                    }

                    deleted = tree.remove(new NamedValue(tx, num));

                    // deleted is the stored item, so its full text is shown rather than the input.
                    if (deleted != null) {
                        outputArea.append("\"" + deleted.text()
                                + "\" aus Baum entfernt!\n");
                    } else {
                        outputArea.append("Objekt mit " + sortType
                                + "=\"" + t + "\" war gar nicht im Baum!\n");
                    }
                    inputField.setText("");
                }
            }
        });

        searchButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                String t = inputField.getText();

                inputField.requestFocus();

                if (t.equals("")) {
                    outputArea.append("** Erst Text/Zahl eingeben, "
                            + "der/die gesucht werden soll! **\n");
                } else if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                } else {
                    // The probe is built as in delete; a bad number returns early and keeps the
                    // input.
                    String tx = "-";
                    double num = 0.0;
                    Sortable found;

                    if (sortType == 'z') {
                        try {
                            num = Double.valueOf(t).doubleValue();
                        } catch (NumberFormatException exc) {
                            outputArea.append("** \"" + t + "\"??? - bitte jeweils "
                                    + "nur eine Zahl wie 5 "
                                    + "oder 11.3 eintippen! **\n");
                            return;
                        }
                    } else {
                        tx = t;
                    }

                    found = tree.find(new NamedValue(tx, num));

                    if (found != null) {
                        outputArea.append("\"" + found.text()
                                + "\" ist (bereits) im Baum vorhanden!\n");
                    } else {
                        outputArea.append("Objekt mit " + sortType
                                + "=\"" + t + "\" wurde nicht im Baum gefunden!\n");
                    }
                    inputField.setText("");
                }
            }
        });

        isEmptyButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                inputField.requestFocus();
                inputField.selectAll();

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                    return;
                }
                // isEmpty checks whether root is null.
                if (tree.isEmpty()) {
                    outputArea.append("Der Baum ist im Moment leer!\n");
                } else {
                    outputArea.append("Der Baum enthält bereits Elemente!\n");
                }
            }
        });

        showStructureButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                inputField.requestFocus();
                inputField.selectAll();

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                    return;
                }
                // The inherited diagram draws at most five levels and appends a note when deeper
                // nodes exist.
                outputArea.append(tree.treeDiagram());
            }
        });

        countNodesButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                inputField.requestFocus();
                inputField.selectAll();

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                    return;
                }
                // Both walk the whole tree; height counts levels, so a single item reads as one
                // node on one level.
                outputArea.append("Der Baum hat " + tree.countNodes()
                        + " Knoten in " + tree.height() + " Ebenen\n");
            }
        });

        inorderButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                inputField.requestFocus();
                inputField.selectAll();

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                    return;
                }
                // Inorder lists the items in sort order.
                outputArea.append("LWR/Inorder  : " + tree.inorder() + "\n");
            }
        });

        preorderButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                inputField.requestFocus();
                inputField.selectAll();

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                    return;
                }
                outputArea.append("WLR/Preorder : " + tree.preorder() + "\n");
            }
        });

        postorderButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                inputField.requestFocus();
                inputField.selectAll();

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen!\n");
                    return;
                }
                outputArea.append("LRW/Postorder: " + tree.postorder() + "\n");
            }
        });

        saveDisk1Button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen und füllen!\n");
                    return;
                } else {
                    int nr = -1;
                    String t = inputField.getText();
 
                    try {
                        // A non-number or an index outside 0..9 both end in the catch; the slot
                        // gets a fresh buffer before writing, discarding whatever was saved there.
                        nr = Integer.parseInt(t);
                        files[nr] = new SequentialBuffer("" + nr);

                        outputArea.append(tree.saveToFilePreorder(files[nr], nr));
                    } catch (Exception exc) {
                        outputArea.append("Als 'Dateiname' muss im Eingabefeld "
                                + "eine der Ziffern 0..9 eingetippt werden!\n");
                    }
                }
                // Runs after both success and failure so the next number can be typed over the old
                // one.
                inputField.requestFocus();
                inputField.selectAll();
            }
        });

        loadDisk1Button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen und "
                            + "dann Nr eines gespeicherten Baums eingeben!\n");
                    return;
                } else {
                    int nr = -1;
                    String t = inputField.getText();

                    try {
                        // An unused slot is null; loadSorted catches the resulting error itself
                        // and returns its own error text.
                        nr = Integer.parseInt(t);

                        // Items are added to the current tree, not swapped in for it.
                        outputArea.append(tree.loadSorted(files[nr], nr));
                        // An empty tree may have taken the stored criterion, and input follows it.
                        sortType = tree.sortType;
                    } catch (Exception exc) {
                        outputArea.append("Als 'Dateiname' muss im Eingabefeld "
                                + "eine der Ziffern 0..9 eingetippt werden!\n");
                    }
                }
                inputField.requestFocus();
                inputField.selectAll();
            }
        });

        saveDisk2Button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen und füllen!\n");
                    return;
                } else {
                    int nr = -1;
                    String t = inputField.getText();

                    try {
                        // Same slot handling as the Disk 1 save; this one writes the items in
                        // sorted order for loadBalanced.
                        nr = Integer.parseInt(t);
                        files[nr] = new SequentialBuffer("" + nr);

                        outputArea.append(tree.saveToFileInorder(files[nr], nr));
                    } catch (Exception exc) {
                        outputArea.append("Als 'Dateiname' muss im Eingabefeld "
                                + "eine der Ziffern 0..9 eingetippt werden!\n");
                    }
                }
                inputField.requestFocus();
                inputField.selectAll();
            }
        });

        loadDisk2Button.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {

                if (tree == null) {
                    outputArea.append("Erst Baum erzeugen und "
                            + "dann Nr eines gespeicherten Baums "
                            + "eingeben!\n");
                    return;
                } else {
                    int nr = -1;
                    String t = inputField.getText();

                    try {
                        nr = Integer.parseInt(t);

                        // On success the current tree is replaced by a balanced tree from the
                        // slot; elementCount is not reset.
                        outputArea.append(tree.loadBalanced(files[nr], nr));
                        // The loaded tree has the stored criterion, and input follows it.
                        sortType = tree.sortType;
                    } catch (Exception exc) {
                        outputArea.append("Als 'Dateiname' muss im Eingabefeld "
                                + "eine der Ziffern 0..9 eingetippt werden!\n");
                    }
                }
                inputField.requestFocus();
                inputField.selectAll();
            }
        });
    }

    public void initGui() {

        // Must run before the add calls, because the buttons are null until createButtons assigns
        // them.
        setupWindow();
        createButtons();

        outputArea.setEditable(false);
        // A monospaced font keeps the columns of the tree diagram aligned.
        outputArea.setFont(new Font("Monospaced", Font.PLAIN, 12));

        add(newTreeButton);
        add(inputField);
        add(insertButton);
        add(searchButton);
        add(deleteButton);
        add(isEmptyButton);
        add(showStructureButton);
        add(countNodesButton);
        add(inorderButton);
        add(preorderButton);
        add(postorderButton);
        add(saveDisk1Button);
        add(loadDisk1Button);
        add(saveDisk2Button);
        add(loadDisk2Button);
        add(outputArea);

        setVisible(true);

        // Requested after setVisible, once the field is on screen.
        inputField.requestFocus();
    }
}
