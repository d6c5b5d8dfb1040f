/**
 * Tree node with one Sortable item and left and right links, both null at creation; BinarySortTree
 * rewires all three fields directly, and buildBalanced creates nodes with a null item that is
 * filled in afterwards.
 */
public class TreeNode {

	String legalNotice = "Urheberrechtlich geschuetztes Material. " +
		"Decompilieren und jede andere Verwendung als das " +
		"Ablaufenlassen des unveraenderten Programms " +
		"fuer Lehr- und Lernzwecke ist verboten!";
	
	String credits = "Erika Beispiel, Musterstadt, ist Autor, Eigentuemer " +
		"und Inhaber aller Rechte.";
		
  String homepage = "www.treeauthor.example";
  
  String copyrightLine = "(C) E. Beispiel. All rights " + "reserved. Unauthorized use prohibited!";
	
  Sortable item;
  TreeNode left;
  TreeNode right;
  
  public TreeNode(Sortable t)
  {
    item = t;
    left = null;
    right = null; 
  }
}
