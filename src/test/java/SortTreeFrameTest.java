/*
 * GUI tests that start the program as its main method does, find the SortTreeFrame it opened, and
 * drive that window. Each test types into the input field and fires a button's ActionEvent on the
 * AWT event thread through press. It then compares only the text this press appended to the output
 * area. Every test gets a fresh window from @Before, and @After disposes all frames so the next
 * test's search finds only its own window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test a job of ../shared/JOBS.md: the window as FApp_Start opens it, driven by typing into
 * the field, pressing a button and reading what the output area gains.
 */
public class SortTreeFrameTest {

    /**
     * Reply to a save or load button whose input is not a single digit; the tests show it for "x",
     * "10" and empty input.
     */
    private static final String BAD_NAME = "Als 'Dateiname' muss im Eingabefeld "
            + "eine der Ziffern 0..9 eingetippt werden!\n";

    /**
     * Reply of every operation button pressed before any tree was created in the current window.
     */
    private static final String NO_TREE = "Erst Baum erzeugen!\n";

    private SortTreeFrame frame;

    @Before
    public void startProgram() {
        FApp_Start.main(new String[0]);
        frame = openFrame();
    }

    @After
    public void closeWindows() {
        for (Frame f : Frame.getFrames()) {
            f.dispose();
        }
    }

    /**
     * Frame.getFrames also lists frames disposed by earlier tests, so only displayable ones count;
     * if several match, the last one listed wins.
     */
    private static SortTreeFrame openFrame() {
        SortTreeFrame open = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof SortTreeFrame && f.isDisplayable()) {
                open = (SortTreeFrame) f;
            }
        }
        return open;
    }

    /**
     * Types input, presses the button and returns what the output area gained. This runs on the
     * event thread, as a user's typing and clicking do; text set from another thread can deadlock.
     */
    private String press(Button button, String input) {
        // A one-element array, because the lambda cannot assign a local variable of the enclosing
        // method.
        String[] gained = new String[1];
        try {
            EventQueue.invokeAndWait(() -> {
                frame.inputField.setText(input);
                // Taking the length before the click lets substring return only what this press
                // appended, which requires that the output area only ever grows.
                int before = frame.outputArea.getText().length();
                // dispatchEvent delivers the event to the button's listeners on this thread, so
                // the reply is already in the output area when the next line reads it.
                button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
                gained[0] = frame.outputArea.getText().substring(before);
            });
        } catch (InterruptedException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
        return gained[0];
    }

    /**
     * Presses the new-tree button with the criterion, then inserts each input in order; the
     * replies are dropped.
     */
    private void newTreeWith(String criterion, String... inputs) {
        press(frame.newTreeButton, criterion);
        for (String input : inputs) {
            press(frame.insertButton, input);
        }
    }

    @Test
    public void mainOpensTheWindowAndClosingItEndsTheProgram() {
        assertTrue(frame.isVisible());
        assertTrue(frame.getTitle().startsWith("Test von Sortier-Bäumen"));
        assertEquals(16, frame.getComponentCount()); // field, fourteen buttons, output area

        // Every permission is granted except exit, which throws instead, so the System.exit call
        // made by the closing handler ends up in the catch below rather than ending the test JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            // The message "exit 0" shows that the close handler asked to exit with status 0;
            // reaching fail means it never called exit.
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            fail("closing the window did not end the program");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            // Removing the manager in finally keeps the other tests from running under it even
            // when an assertion fails.
            System.setSecurityManager(null);
        }
        assertFalse(frame.isDisplayable());
    }

    @Test
    public void initOpensTheSameWindow() {
        // Disposing the main window first makes openFrame return the window that init opens, not
        // the old one.
        frame.dispose();
        new FApp_Start().init();
        SortTreeFrame applets = openFrame();
        assertTrue(applets.isVisible());
        assertEquals(frame.getTitle(), applets.getTitle());
        assertEquals(16, applets.getComponentCount());
    }

    @Test
    public void newTreeTakesTheCriterionAndStartsEmpty() {
        // The tree holds m, so the empty reply after the next new-tree press shows that the press
        // discarded the old tree.
        newTreeWith("t", "m");
        assertEquals("Neuer leerer ('t'-Sortier-)Baum erzeugt (für Buchstaben oder kurze Texte)\n",
                press(frame.newTreeButton, "t"));
        assertEquals("Der Baum ist im Moment leer!\n", press(frame.isEmptyButton, ""));
        // Both "zahl" and empty input yield 'z', while an unknown letter such as 'q' still gives a
        // tree, with a warning appended.
        assertEquals("Neuer leerer ('z'-Sortier-)Baum erzeugt (für Zahlen wie 5 oder 11.3)\n",
                press(frame.newTreeButton, "zahl"));
        assertTrue(press(frame.newTreeButton, "").startsWith("Neuer leerer ('z'-Sortier-)Baum"));
        assertEquals("Neuer leerer ('q'-Sortier-)Baum erzeugt ** 'q' = unbekanntes Sortierkiterium! **\n",
                press(frame.newTreeButton, "q"));
    }

    @Test
    public void insertSortsTextOrNumberAndGeneratesTheOtherField() {
        // In a 't' tree each text gets a number counting the inserts, m/1.0 then c/2.0, while a
        // 'z' tree names its numbers a, b and so on in the same way; inorder then sorts by the
        // criterion's own field.
        assertEquals(NO_TREE, press(frame.insertButton, "m"));
        newTreeWith("t", "m");
        assertEquals("\"c\" im Baum eingefügt!\n", press(frame.insertButton, "c"));
        assertEquals("LWR/Inorder  :  c/2.0 m/1.0\n", press(frame.inorderButton, ""));

        newTreeWith("z", "5");
        assertEquals("** \"x\"??? - bitte jeweils nur eine Zahl wie 5 oder 11.3 eintippen! **\n",
                press(frame.insertButton, "x"));
        press(frame.insertButton, "2.5");
        assertEquals("LWR/Inorder  :  b/2.5 a/5.0\n", press(frame.inorderButton, ""));
        assertEquals("** Erst Text/Zahl eingeben, der/die rein soll! **\n", press(frame.insertButton, ""));
    }

    @Test
    public void searchShowsTheStoredElement() {
        assertEquals(NO_TREE, press(frame.searchButton, "c"));
        // A search reports the element as stored, with its generated number, not just the text
        // typed in.
        newTreeWith("t", "m", "c");
        assertEquals("\"c/2.0\" ist (bereits) im Baum vorhanden!\n", press(frame.searchButton, "c"));
        assertEquals("Objekt mit t=\"x\" wurde nicht im Baum gefunden!\n", press(frame.searchButton, "x"));
        assertEquals("** Erst Text/Zahl eingeben, der/die gesucht werden soll! **\n",
                press(frame.searchButton, ""));

        // In a 'z' tree a search term that is not a number gets the same reply as an insert.
        newTreeWith("z", "5");
        assertEquals("** \"x\"??? - bitte jeweils nur eine Zahl wie 5 oder 11.3 eintippen! **\n",
                press(frame.searchButton, "x"));
    }

    @Test
    public void deleteRemovesOneMatchingElement() {
        assertEquals(NO_TREE, press(frame.deleteButton, "m"));
        // m is the root with c and x as its children, so deleting m also tests removal of a node
        // with two children.
        newTreeWith("t", "m", "c", "x");
        assertEquals("\"m/1.0\" aus Baum entfernt!\n", press(frame.deleteButton, "m"));
        assertEquals("LWR/Inorder  :  c/2.0 x/3.0\n", press(frame.inorderButton, ""));
        assertEquals("Objekt mit t=\"m\" war gar nicht im Baum!\n", press(frame.deleteButton, "m"));
        assertEquals("** Erst Buchstabe/Text eingeben, der raus soll! **\n", press(frame.deleteButton, ""));

        // The rejected "x" leaves the tree unchanged, which the count of one node in one level
        // confirms.
        newTreeWith("z", "5");
        assertEquals("** \"x\"??? - bitte jeweils nur eine Zahl wie 5 oder 11.3 eintippen! **\n",
                press(frame.deleteButton, "x"));
        assertEquals("Der Baum hat 1 Knoten in 1 Ebenen\n", press(frame.countNodesButton, ""));
    }

    @Test
    public void isEmptyTellsWhetherTheTreeHoldsElements() {
        assertEquals(NO_TREE, press(frame.isEmptyButton, ""));
        // Called with no inputs, this gives a new 'z' tree that holds no elements.
        newTreeWith("z");
        assertEquals("Der Baum ist im Moment leer!\n", press(frame.isEmptyButton, ""));
        press(frame.insertButton, "4");
        assertEquals("Der Baum enthält bereits Elemente!\n", press(frame.isEmptyButton, ""));
    }

    @Test
    public void showStructureDrawsFiveLevelsAtMost() {
        assertEquals(NO_TREE, press(frame.showStructureButton, ""));
        // Three nodes give a two-level drawing, with the root centred and its children at the
        // quarter points of each line.
        newTreeWith("z", "50", "30", "70");
        assertEquals("Baumstruktur:                         +  \n"
                + "                   +---------------a/50.0----------------+                  \n"
                + "          ------b/30.0-------                   ------c/70.0-------         \n",
                press(frame.showStructureButton, ""));

        // Ascending letters form a chain down the right side, so a to e fill exactly five levels
        // and f is the first node that cannot be drawn.
        newTreeWith("t", "a", "b", "c", "d", "e");
        assertFalse(press(frame.showStructureButton, "").contains("Weitere Ebenen"));
        press(frame.insertButton, "f");
        assertTrue(press(frame.showStructureButton, "").endsWith("(Weitere Ebenen nicht angezeigt!)\n"));

        // Long texts at the outermost nodes of the fifth level are kept inside the 76 columns.
        newTreeWith("t", "a", "b", "c", "d", "elefant");
        assertTrue(press(frame.showStructureButton, "").endsWith("elefant/5.0\n"));
        // Descending letters put the long text at the leftmost node of the fifth level, so it has
        // to start its line without being cut.
        newTreeWith("t", "z", "y", "x", "w", "affenbrot");
        assertTrue(press(frame.showStructureButton, "").contains("\naffenbrot/5.0"));
    }

    @Test
    public void countNodesGivesNodesAndLevels() {
        assertEquals(NO_TREE, press(frame.countNodesButton, ""));
        // 20 goes below 30, which gives the count its third level.
        newTreeWith("z", "50", "30", "70", "20");
        assertEquals("Der Baum hat 4 Knoten in 3 Ebenen\n", press(frame.countNodesButton, ""));
    }

    @Test
    public void traversalsListInorderPreorderAndPostorder() {
        assertEquals(NO_TREE, press(frame.inorderButton, ""));
        assertEquals(NO_TREE, press(frame.preorderButton, ""));
        assertEquals(NO_TREE, press(frame.postorderButton, ""));
        newTreeWith("z", "50", "30", "70", "20");
        // The letters show insertion order: a=50, b=30, c=70, d=20.
        assertEquals("LWR/Inorder  :  d/20.0 b/30.0 a/50.0 c/70.0\n", press(frame.inorderButton, ""));
        assertEquals("WLR/Preorder :  a/50.0 b/30.0 d/20.0 c/70.0\n", press(frame.preorderButton, ""));
        assertEquals("LRW/Postorder:  d/20.0 b/30.0 c/70.0 a/50.0\n", press(frame.postorderButton, ""));
    }

    @Test
    public void disk1SavesPreorderAndLoadsIntoTheCurrentTree() {
        newTreeWith("z", "50", "30", "70", "20");
        // Disk 1 writes the tree in preorder to virtual file #3; the rejected "x" does not touch
        // that file.
        assertEquals("Der Baum wurde in der virtuellen Datei #3 gespeichert (WLR)!\n",
                press(frame.saveDisk1Button, "3"));
        assertEquals(BAD_NAME, press(frame.saveDisk1Button, "x"));

        // Empty input makes an empty 'z' tree, so the reply names the criterion. Re-inserting a
        // preorder sequence rebuilds the same shape, so the preorder matches the saved one.
        newTreeWith("");
        assertEquals("Alle Elemente aus der virtuellen Datei #3 wurden eingefügt! ('z'-Sortier-Baum)\n",
                press(frame.loadDisk1Button, "3"));
        assertEquals("WLR/Preorder :  a/50.0 b/30.0 d/20.0 c/70.0\n", press(frame.preorderButton, ""));
        assertEquals(BAD_NAME, press(frame.loadDisk1Button, "10"));
        // File #4 was never saved in this test, so the reply starts with the error text followed
        // by the exception's message.
        assertTrue(press(frame.loadDisk1Button, "4").startsWith("Fehler beim öffnen der virt. Datei #4: "));

        // A 't' tree that takes the stored 'z' criterion is then searched by number.
        newTreeWith("t");
        // The load gives the empty 't' tree the stored 'z' criterion, so the search term "30" is
        // read as a number and matches b/30.0.
        press(frame.loadDisk1Button, "3");
        assertEquals("\"b/30.0\" ist (bereits) im Baum vorhanden!\n", press(frame.searchButton, "30"));
    }

    @Test
    public void disk2SavesInorderAndLoadingReplacesTheTree() {
        newTreeWith("z", "50", "30", "70", "20");
        assertEquals("Der Baum wurde in der virtuellen Datei #5 gespeichert (LWR)!\n",
                press(frame.saveDisk2Button, "5"));

        // The tree already holds 99, yet only the four stored elements remain after the load, so
        // loading from disk 2 replaces the tree instead of adding to it.
        newTreeWith("", "99");
        assertEquals("Baum aus virt. Datei #5 ausgeglichen aufgebaut (4 El., 'z'-sortiert)\n",
                press(frame.loadDisk2Button, "5"));
        assertEquals("LWR/Inorder  :  d/20.0 b/30.0 a/50.0 c/70.0\n", press(frame.inorderButton, ""));
        assertEquals(BAD_NAME, press(frame.saveDisk2Button, ""));
        // File #6 was never saved, and the reply gives the error text and the exception's message.
        assertTrue(press(frame.loadDisk2Button, "6").startsWith("Fehler beim Öffnen der virt. Datei #6: "));

        // The loaded tree is sorted by the stored criterion, whatever the current tree's was.
        newTreeWith("t", "x");
        assertEquals("Baum aus virt. Datei #5 ausgeglichen aufgebaut (4 El., 'z'-sortiert)\n",
                press(frame.loadDisk2Button, "5"));
        assertEquals("\"b/30.0\" ist (bereits) im Baum vorhanden!\n", press(frame.searchButton, "30"));

        // A file holds every element of a tree with more than a hundred nodes.
        newTreeWith("z");
        // Ascending inserts turn the tree into a single right-leaning chain 120 nodes long; each
        // insert is its own press and event-thread round trip.
        for (int i = 1; i <= 120; i++) {
            press(frame.insertButton, "" + i);
        }
        press(frame.saveDisk2Button, "7");
        press(frame.loadDisk2Button, "7");
        // Only the end of the reply is checked, because the generated text of the 120th element is
        // not known here.
        assertTrue(press(frame.searchButton, "120").endsWith("/120.0\" ist (bereits) im Baum vorhanden!\n"));
    }
}
