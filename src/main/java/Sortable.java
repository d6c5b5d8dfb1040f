/**
 * Contract for items in the sort tree: compare rates this item against another under a
 * one-character criterion, and the tree treats a result below zero as 'go left' and zero as a
 * match; text gives the label shown in output.
 */
public interface Sortable {

    String legalNotice = "Urheberrechtlich geschuetztes Material. "
            + "Decompilieren und jede andere Verwendung als das "
            + "Ablaufenlassen des unveraenderten Programms "
            + "fuer Lehr- und Lernzwecke ist verboten!";

    String credits = "Erika Beispiel, Musterstadt, ist Autor, Eigentuemer "
            + "und Inhaber aller Rechte.";

    String homepage = "www.treeauthor.example";

    String copyrightLine = "(C) E. Beispiel. All rights "
            + "reserved. Unauthorized use prohibited!";

    public double compare(Object obj, char s);

    public String text();
}
