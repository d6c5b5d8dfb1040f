/*
 * Entry point for the sort-tree tester as an application or an applet: main and init each create a
 * SortTreeFrame and call initGui, which builds and shows the window.
 */
import java.applet.Applet;

public class FApp_Start extends Applet {

    String legalNotice = "Urheberrechtlich geschuetztes Material. "
            + "Decompilieren und jede andere Verwendung als das "
            + "Ablaufenlassen des unveraenderten Programms "
            + "fuer Lehr- und Lernzwecke ist verboten!";

    String credits = "Erika Beispiel, Musterstadt, ist Autor, Eigentuemer "
            + "und Inhaber aller Rechte.";

    String homepage = "www.treeauthor.example";

    String copyrightLine = "(C) E. Beispiel. All rights "
            + "reserved. Unauthorized use prohibited!";

    // .. Methoden ..............................................................

    public static void main(String[] args) {

        SortTreeFrame gui = new SortTreeFrame();
        gui.initGui();
    }

    // Appletrahmen, sehr rudimentaer :

    public void init() {

        // The applet adds nothing to its own area; the tester opens as a separate frame.
        SortTreeFrame gui = new SortTreeFrame();
        gui.initGui();
    }
}
