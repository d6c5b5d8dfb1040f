/**
 * Binary search tree of Sortable items ordered by the inherited sortType, which every compare call
 * receives; items comparing below a node go left and all others, equal ones included, go right.
 * Public methods start a private recursion at root, and insert and remove store the returned
 * subtree back into root so a new or replaced top node is kept. Traversals return strings with a
 * space before each item. The save methods write the criterion as a String, the node count as an
 * Integer and then the items; loadSorted reinserts them one by one, while loadBalanced rebuilds a
 * balanced shape from a sorted sequence.
 */
public class BinarySortTree extends SortTreeBase {

    String noticeText = "Urheberrechtlich geschuetztes Material. "
            + "Decompilieren und jede andere Verwendung als das "
            + "Ablaufenlassen des unveraenderten Programms "
            + "fuer Lehr- und Lernzwecke ist verboten!";

    String creditsText = "Erika Beispiel, Musterstadt, ist Autor, Eigentuemer "
            + "und Inhaber aller Rechte.";

    String urlText = "www.treeauthor.example";

    String rightsText = "(C) E. Beispiel. All rights "
            + "reserved. Unauthorized use prohibited!";

    // .. Konstruktor u. Methoden ...............................................

    public BinarySortTree(char type) {

        super(type);
    }

    public boolean isEmpty() {

        return (root == null);
    }

    public void insert(Sortable obj) {

        root = insertNode(obj, root);
    }

    private TreeNode insertNode(Sortable t, TreeNode n) // gibt akt. Wurzel des Unterbaums zurueck

    {
        if (n == null) {
            n = new TreeNode(t);
        } else if (t.compare(n.item, sortType) < 0.0) {
            n.left = insertNode(t, n.left);
        } else {
            n.right = insertNode(t, n.right);
        }
        return n;
    }

    public Sortable find(Sortable element) {

        return findNode(element, root);
    }

    private Sortable findNode(Sortable element, TreeNode node) {

        // The first equal node on the path wins, and the stored item is returned rather than the
        // probe.
        if (node == null) {
            return null;
        } else if (element.compare(node.item, sortType) == 0.0) {
            return node.item;
        } else if (element.compare(node.item, sortType) < 0.0) {
            return findNode(element, node.left);
        } else {
            return findNode(element, node.right);
        }
    }

    public Sortable remove(Sortable element) {

        // find runs first so the stored item can be returned; deleteNode only runs when a match
        // exists, and a null result leaves the tree unchanged.
        Sortable entfernt = find(element);

        if (entfernt != null) {
            root = deleteNode(element, root);
        }
        return entfernt;
    }

    private TreeNode deleteNode(Sortable element, TreeNode node) {
        // Follows the same path as findNode and returns each subtree's new root; a node with at
        // most one child is replaced by that child, while a node with two children keeps its place
        // and takes its successor's item.
        if (node != null) {
            if (element.compare(node.item, sortType) < 0.0) {
                node.left = deleteNode(element, node.left);
            } else if (element.compare(node.item, sortType) > 0.0) {
                node.right = deleteNode(element, node.right);
            } else if (node.left == null) { // 1 Nachfolger: rechts

                // A leaf also lands here, and its right link, which is null, replaces it.
                node = node.right;
            } else if (node.right == null) // 1 Nachfolger: links

            {
                node = node.left;
            } else { // (* zwei Nachfolger: Ersatzfindungsaufruf *)
                replaceWithSuccessor(node);
            }
        }
        return node;
    }

    private void replaceWithSuccessor(TreeNode node) {
        // finde im rechten Unterbaum das 'kleinste' Element u.
        // kopiere es in den zu loeschenden Knoten
        if (node.right.left != null) {
            // The successor is the leftmost node of the right subtree; ersatz stops at that node's
            // parent so the parent's left link can take the successor's right subtree. Example:
            // right child 8 with left chain 6, 4: ersatz ends at 6, 4 is copied up and 6.left
            // becomes 4.right.
            TreeNode ersatz = node.right;

            while (ersatz.left.left != null) {
                ersatz = ersatz.left;
            }
            node.item = ersatz.left.item;
            ersatz.left = ersatz.left.right;
        } else {
            // The right child has no left child, so it is the successor itself.
            node.item = node.right.item;
            node.right = node.right.right;
        }
    }

    public int countNodes() {

        return countNodesRec(root);
    }

    private int countNodesRec(TreeNode node) {

        if (node == null) {
            return 0;
        } else {
            return countNodesRec(node.left) + countNodesRec(node.right) + 1;
        }
    }

    public int height() {

        return heightRec(root);
    }

    private int heightRec(TreeNode node) {

        // Counts levels, not edges: an empty tree gives 0 and a lone root gives 1.
        if (node == null) {
            return 0;
        } else {
            return Math.max(heightRec(node.left), heightRec(node.right)) + 1;
        }
    }

    public String inorder() {

        return inorderRec(root, "");
    }

    private String inorderRec(TreeNode node, String whatAbove) {

        // whatAbove is the text built so far; the left subtree, then this item, then the right
        // subtree extend it. For root b with children a and c: inorder gives ' a b c', preorder '
        // b a c', postorder ' a c b'.
        if (node != null) {
            String temp = inorderRec(node.left, whatAbove);

            temp += " " + node.item.text();
            whatAbove = inorderRec(node.right, temp);
        }
        return whatAbove;
    }

    public String preorder() {

        return preorderRec(root, "");
    }

    private String preorderRec(TreeNode node, String whatAbove) {

        if (node != null) {
            whatAbove += " " + node.item.text(); // besuche
            whatAbove = preorderRec(node.left, whatAbove); // zuerst alle finden in linkem Unterbaum
            whatAbove = preorderRec(node.right, whatAbove); // dann rechts
        }
        return whatAbove;
    }

    public String postorder() {

        return postorderRec(root, "");
    }

    private String postorderRec(TreeNode node, String whatAbove) {

        if (node != null) {
            String temp;
            temp = postorderRec(node.left, whatAbove); // zuerst alle finden im linken Unterbaum
            temp = postorderRec(node.right, temp); // dann rechts

            whatAbove = temp + " " + node.item.text(); // jetzt erst Wurzel besuchen
        }
        return whatAbove;
    }

    public String saveToFilePreorder(SequentialBuffer disk1, int nr) {

        // The count is written before the items so that loadBalanced knows how many to read.
        disk1.startWriting();
        disk1.append("" + sortType);
        disk1.append(Integer.valueOf(countNodes()));
        writePreorder(root, disk1);
        disk1.reset();

        return "Der Baum wurde in der virtuellen Datei #"
                + nr + " gespeichert (WLR)!\n";
    }

    private void writePreorder(TreeNode node, SequentialBuffer disk1) {

        // Root comes before its subtrees, so reinserting these items into an empty tree with the
        // same criterion rebuilds the same shape.
        if (node != null) {
            disk1.append(node.item); // wichtig: geschrieben wird das Sortable, nicht der Knoten!
            writePreorder(node.left, disk1);
            writePreorder(node.right, disk1);
        }
    }

    public String loadSorted(SequentialBuffer disk1, int nr) {

        String msg = "Alle Elemente aus der virtuellen Datei #"
                + nr + " wurden eingefügt!";
        try {
            disk1.startReading();
            // The stored criterion is adopted only by an empty tree; otherwise items are placed by
            // this tree's own criterion. On any exception the message becomes an error text, and
            // items already inserted stay in the tree.
            char s = ((String) disk1.next()).charAt(0);

            if (isEmpty()) {
                sortType = s;
                msg += " ('" + sortType + "'-Sortier-Baum)";
            }

            // gespeicherte Anzahl wird hier nicht gebraucht
            disk1.next();

            // Reads until the buffer reports exhaustion, not by the stored count.
            while (!disk1.isExhausted()) {
                Sortable element = (Sortable) disk1.next();

                insert(element);
            }
            disk1.reset();

        } catch (Exception e) {
            msg = "Fehler beim öffnen der virt. Datei #"
                    + nr + ": " + e;
        }
        return msg + "\n";
    }

    public String saveToFileInorder(SequentialBuffer disk2, int nr) {

        // Same layout as the preorder save, but the items come out in sorted order, which is the
        // form buildBalanced expects.
        disk2.startWriting();
        disk2.append("" + sortType);
        disk2.append(Integer.valueOf(countNodes()));
        writeInorder(root, disk2);
        disk2.reset();

        return "Der Baum wurde in der virtuellen Datei #"
                + nr + " gespeichert (LWR)!\n";
    }

    private void writeInorder(TreeNode node, SequentialBuffer disk2) {

        if (node != null) {
            writeInorder(node.left, disk2);
            disk2.append(node.item); // wichtig: geschrieben wird das Sortable, nicht der Knoten!
            writeInorder(node.right, disk2);
        }
    }

    public TreeNode buildBalanced(SequentialBuffer disk, int anz) {

        // Reads exactly anz items in buffer order: anz/2 for the left subtree, one for this node,
        // the rest for the right. The node exists before its item is read because the left items
        // come first. Example anz = 5: 2, then the 3rd item, then 2, height 3; anz = 4 splits 2,
        // 1, 1; anz <= 0 gives null.
        TreeNode n = null;
        if (anz > 0) {
            // Knoten anlegen
            n = new TreeNode(null);

            // Objekte bis mitte einfuegen:
            n.left = buildBalanced(disk, anz / 2);

            // Objekt in Knoten einfuegen:
            n.item = (Sortable) disk.next();

            // Objekte hinter Mitte einfuegen 
            n.right = buildBalanced(disk, anz - anz / 2 - 1);
        }
        return n;
    }

    public String loadBalanced(SequentialBuffer disk2, int nr) {

        String msg = "Baum aus virt. Datei #" + nr + " ausgeglichen aufgebaut";
        try {
            // An exception after the criterion is read leaves root null with the stored criterion
            // kept, and the message becomes an error text.
            disk2.startReading();

            // Sortierkriterium wird uebernommen, denn danach sind die Elemente geordnet
            sortType = ((String) disk2.next()).charAt(0);

            // (** Baumknoten wieder herstellen, ausgeglichen **)
            root = null;
            // The item count must be read first, since buildBalanced stops by count and not at the
            // end of the buffer. The old tree is dropped, together with its own sortType.
            int anzknoten = ((Integer) disk2.next()).intValue();
            root = buildBalanced(disk2, anzknoten);

            disk2.reset();
            msg += " (" + anzknoten + " El., '" + sortType + "'-sortiert)";

        } catch (Exception e) {
            msg = "Fehler beim Öffnen der virt. Datei #"
                    + nr + ": " + e;
        }
        return msg + "\n";
    }
}
