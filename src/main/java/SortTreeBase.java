/**
 * Base whose operations all return a fixed result (true, null, -1 or a notice text) until a
 * subclass overrides them. Only treeDiagram reads root itself.
 */
public class SortTreeBase {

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
// (Platzhalter, die Methoden werden in BinarySortTree ueberschrieben)

    TreeNode root = null;
    char sortType;

    public SortTreeBase(char type) {

        sortType = type;
    }

    public boolean isEmpty() {

        return true;
    }

    public void insert(Sortable t) {

        // noch nicht implementiert
    }

    public Sortable find(Sortable t) {

        return null;
    }

    public Sortable remove(Sortable t) {

        return null;
    }

    public int countNodes() {

        return -1;
    }

    public int height() {

        return -1;
    }

    public String inorder() {

        return "** noch nicht implementiert! ** ";
    }

    public String preorder() {

        return "** noch nicht implementiert! ** ";
    }

    public String postorder() {

        return "** noch nicht implementiert! ** ";
    }

    public String saveToFilePreorder(SequentialBuffer disk1, int nr) {

        return "** noch nicht implementiert! ** ";
    }

    public String loadSorted(SequentialBuffer disk1, int nr) {

        return "** noch nicht implementiert! ** ";
    }

    public String saveToFileInorder(SequentialBuffer disk2, int nr) {

        return "** noch nicht implementiert! ** ";
    }

    public String loadBalanced(SequentialBuffer disk2, int nr) {

        return "** noch nicht implementiert! ** ";
    }

    /**
     * Draws tn centred at column pos on row level. Row 0 is the header and rows 1..5 hold the
     * tree. The offset to the children is 38/(2*zoom): 19 at level 1, then 9, 4, 2 and 1.
     */
    private void drawNode(String[] diagr, TreeNode tn,
                          int pos, int level, int zoom) {

        final String WEITERE_EBENEN_HINWEIS = "(Weitere Ebenen nicht angezeigt!)\n";

        if (tn == null) {
            return;
        }

        // Verzweigungspunkt in der Zeile darueber markieren
        if (diagr[level - 1].charAt(pos) == '-') {
            // Changes the parent's line at this child's column from '-' to '+', marking where the
            // branch hangs.
            diagr[level - 1] = diagr[level - 1].substring(0, pos) + "+"
                    + diagr[level - 1].substring(pos + 1);
        }

        // Knoteninhalt zeichnen
        if (level < 6) { // (nur soviele Ebenen, wie angezeigt werden)

            final String MAXLINE
                    = "----------------------------------------------------------------------------";

            // Abstand zu den Kindern halbiert sich mit jeder Ebene
            int rand_li = pos - 38 / (2 * zoom),
                    rand_re = pos + 38 / (2 * zoom);

            // The text is placed starting at pos - len/2; for "abc" at pos 38 it covers columns
            // 37..39. Near the edges it is moved inwards, and a text wider than the row is cut, so
            // that it stays within the 76 columns.
            String info = tn.item.text();
            int len = Math.min(info.length(), MAXLINE.length());
            int start = Math.max(0, Math.min(pos - len / 2, MAXLINE.length() - len));

            // korrigiere Linie im Bild
            diagr[level] = diagr[level].substring(0, rand_li) + "-" + MAXLINE.substring(rand_li, rand_re)
                    + "-" + diagr[level].substring(rand_re + 1);

            // Knotentext mittig ueber die Linie setzen:
            diagr[level] = diagr[level].substring(0, start) + info.substring(0, len)
                    + diagr[level].substring(start + len + 1);

            // Unterbaeume zeichnen
            if (level < 6) {
                // The children get the left and right ends of this node's line as their positions,
                // and zoom doubles so their own lines are half as wide.
                drawNode(diagr, tn.left, rand_li, level + 1, 2 * zoom);
                drawNode(diagr, tn.right, rand_re, level + 1, 2 * zoom);
            }
        } else {//(* naechste Ebene wird nicht mehr angezeigt *)

            // Nodes below row 5 are not drawn. The notice is appended to row 5 only once, however
            // many such nodes exist.
            if (!diagr[5].endsWith(WEITERE_EBENEN_HINWEIS)) { // (nur einmal anhaengen)

                diagr[5] = diagr[5] + WEITERE_EBENEN_HINWEIS;
            }
        }
    }

    /**
     * Builds the diagram text with the root at column 38 and zoom 1.
     */
    public String treeDiagram() {

        // (erzeugt Text der Baumstruktur)

        final String ALLEPOS_LEER
                = "                                                                            \n";

        int i;

        // Bild mit Leerzeilen fuellen:
        String[] diagr = new String[6]; // Kopfzeile 0 plus 5 Ebenen
        for (i = 0; i < 6; i++) {
            diagr[i] = ALLEPOS_LEER;
        }

        // Kopfzeile erstellen:
        diagr[0] = "Baumstruktur:" + diagr[0].substring(0, 25) + "-  \n";

        // ** Baum ins Bild zeichnen **
        drawNode(diagr, root, 38, 1, 1);

        // nicht leere Zeilen an die Kopfzeile anhaengen:
        for (i = 1; i < 6; i++) {
            // Rows that stayed blank are dropped, so an empty tree yields only the header line.
            if (!diagr[i].equals(ALLEPOS_LEER)) {

                diagr[0] += diagr[i];
            }
        }
        return diagr[0];
    }
}
