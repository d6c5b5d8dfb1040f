import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * One test a job of ../shared/JOBS.md: the window as FApp_Start opens it, driven by typing into
 * the field, pressing a button and reading what the output area gains.
 */
public class SortTreeFrameTest {

    private static final String BAD_NAME = "Als 'Dateiname' muss im Eingabefeld "
            + "eine der Ziffern 0..9 eingetippt werden!\n";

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

    private static SortTreeFrame openFrame() {
        SortTreeFrame open = null;
        for (Frame f : Frame.getFrames()) {
            if (f instanceof SortTreeFrame && f.isDisplayable()) {
                open = (SortTreeFrame) f;
            }
        }
        return open;
    }

    /** Types input, presses the button and returns what the output area gained. */
    private String press(Button button, String input) {
        frame.inputField.setText(input);
        int before = frame.outputArea.getText().length();
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, button.getLabel()));
        return frame.outputArea.getText().substring(before);
    }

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
            frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
            fail("closing the window did not end the program");
        } catch (SecurityException exit) {
            assertEquals("exit 0", exit.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        assertFalse(frame.isDisplayable());
    }

    @Test
    public void initOpensTheSameWindow() {
        frame.dispose();
        new FApp_Start().init();
        SortTreeFrame applets = openFrame();
        assertTrue(applets.isVisible());
        assertEquals(frame.getTitle(), applets.getTitle());
        assertEquals(16, applets.getComponentCount());
    }

    @Test
    public void newTreeTakesTheCriterionAndStartsEmpty() {
        newTreeWith("t", "m");
        assertEquals("Neuer leerer ('t'-Sortier-)Baum erzeugt (für Buchstaben oder kurze Texte)\n",
                press(frame.newTreeButton, "t"));
        assertEquals("Der Baum ist im Moment leer!\n", press(frame.isEmptyButton, ""));
        assertEquals("Neuer leerer ('z'-Sortier-)Baum erzeugt (für Zahlen wie 5 oder 11.3)\n",
                press(frame.newTreeButton, "zahl"));
        assertTrue(press(frame.newTreeButton, "").startsWith("Neuer leerer ('z'-Sortier-)Baum"));
        assertEquals("Neuer leerer ('q'-Sortier-)Baum erzeugt ** 'q' = unbekanntes Sortierkiterium! **\n",
                press(frame.newTreeButton, "q"));
    }

    @Test
    public void insertSortsTextOrNumberAndGeneratesTheOtherField() {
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
        newTreeWith("t", "m", "c");
        assertEquals("\"c/2.0\" ist (bereits) im Baum vorhanden!\n", press(frame.searchButton, "c"));
        assertEquals("Objekt mit t=\"x\" wurde nicht im Baum gefunden!\n", press(frame.searchButton, "x"));
        assertEquals("** Erst Text/Zahl eingeben, der/die gesucht werden soll! **\n",
                press(frame.searchButton, ""));
    }

    @Test
    public void deleteRemovesOneMatchingElement() {
        newTreeWith("t", "m", "c", "x");
        assertEquals("\"m/1.0\" aus Baum entfernt!\n", press(frame.deleteButton, "m"));
        assertEquals("LWR/Inorder  :  c/2.0 x/3.0\n", press(frame.inorderButton, ""));
        assertEquals("Objekt mit t=\"m\" war gar nicht im Baum!\n", press(frame.deleteButton, "m"));
        assertEquals("** Erst Buchstabe/Text eingeben, der raus soll! **\n", press(frame.deleteButton, ""));
    }

    @Test
    public void isEmptyTellsWhetherTheTreeHoldsElements() {
        newTreeWith("z");
        assertEquals("Der Baum ist im Moment leer!\n", press(frame.isEmptyButton, ""));
        press(frame.insertButton, "4");
        assertEquals("Der Baum enthält bereits Elemente!\n", press(frame.isEmptyButton, ""));
    }

    @Test
    public void showStructureDrawsFiveLevelsAtMost() {
        newTreeWith("z", "50", "30", "70");
        assertEquals("Baumstruktur:                         +  \n"
                + "                   +---------------a/50.0----------------+                  \n"
                + "          ------b/30.0-------                   ------c/70.0-------         \n",
                press(frame.showStructureButton, ""));

        newTreeWith("t", "a", "b", "c", "d", "e");
        assertFalse(press(frame.showStructureButton, "").contains("Weitere Ebenen"));
        press(frame.insertButton, "f");
        assertTrue(press(frame.showStructureButton, "").endsWith("(Weitere Ebenen nicht angezeigt!)\n"));
    }

    @Test
    public void countNodesGivesNodesAndLevels() {
        newTreeWith("z", "50", "30", "70", "20");
        assertEquals("Der Baum hat 4 Knoten in 3 Ebenen\n", press(frame.countNodesButton, ""));
    }

    @Test
    public void traversalsListInorderPreorderAndPostorder() {
        newTreeWith("z", "50", "30", "70", "20");
        assertEquals("LWR/Inorder  :  d/20.0 b/30.0 a/50.0 c/70.0\n", press(frame.inorderButton, ""));
        assertEquals("WLR/Preorder :  a/50.0 b/30.0 d/20.0 c/70.0\n", press(frame.preorderButton, ""));
        assertEquals("LRW/Postorder:  d/20.0 b/30.0 c/70.0 a/50.0\n", press(frame.postorderButton, ""));
    }

    @Test
    public void disk1SavesPreorderAndLoadsIntoTheCurrentTree() {
        newTreeWith("z", "50", "30", "70", "20");
        assertEquals("Der Baum wurde in der virtuellen Datei #3 gespeichert (WLR)!\n",
                press(frame.saveDisk1Button, "3"));
        assertEquals(BAD_NAME, press(frame.saveDisk1Button, "x"));

        newTreeWith("");
        assertEquals("Alle Elemente aus der virtuellen Datei #3 wurden eingefügt! ('z'-Sortier-Baum)\n",
                press(frame.loadDisk1Button, "3"));
        assertEquals("WLR/Preorder :  a/50.0 b/30.0 d/20.0 c/70.0\n", press(frame.preorderButton, ""));
        assertEquals(BAD_NAME, press(frame.loadDisk1Button, "10"));
        assertTrue(press(frame.loadDisk1Button, "4").startsWith("Fehler beim öffnen der virt. Datei #4: "));
    }

    @Test
    public void disk2SavesInorderAndLoadingReplacesTheTree() {
        newTreeWith("z", "50", "30", "70", "20");
        assertEquals("Der Baum wurde in der virtuellen Datei #5 gespeichert (LWR)!\n",
                press(frame.saveDisk2Button, "5"));

        newTreeWith("", "99");
        assertEquals("Baum aus virt. Datei #5 ausgeglichen aufgebaut (4 El., 'z'-sortiert)\n",
                press(frame.loadDisk2Button, "5"));
        assertEquals("LWR/Inorder  :  d/20.0 b/30.0 a/50.0 c/70.0\n", press(frame.inorderButton, ""));
        assertEquals(BAD_NAME, press(frame.saveDisk2Button, ""));
        assertTrue(press(frame.loadDisk2Button, "6").startsWith("Fehler beim Öffnen der virt. Datei #6: "));
    }
}
