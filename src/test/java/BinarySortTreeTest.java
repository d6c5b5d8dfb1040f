/*
 * Unit tests of BinarySortTree that build small trees of NamedValue elements, delete from them or
 * reload them through a SequentialBuffer, and check the traversal strings, node counts and heights
 * the tree reports.
 */
import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The rules the jobs rest on: deleting, duplicates and the two ways of loading a virtual file.
 */
public class BinarySortTreeTest {

    /**
     * Inserts the values in the order given and names every element "n", so only the numbers tell
     * elements apart in the expected strings.
     */
    private static BinarySortTree tree(char criterion, double... values) {
        BinarySortTree tree = new BinarySortTree(criterion);
        for (double value : values) {
            tree.insert(new NamedValue("n", value));
        }
        return tree;
    }

    @Test
    public void deleteTakesTheDeeperSuccessorAndRelinksItsRightSubtree() {
        // In this order 50 is the root, and 55 is the leftmost node of its right subtree, two
        // levels down under 80 and 60, with 57 as its right child; removing 50 moves 55 to the
        // root and hangs 57 where 55 was, under 60.
        BinarySortTree tree = tree('z', 50, 30, 80, 60, 90, 55, 57);
        assertEquals(50.0, ((NamedValue) tree.remove(new NamedValue("-", 50))).value, 0.0);
        assertEquals(" n/55.0 n/30.0 n/80.0 n/60.0 n/57.0 n/90.0", tree.preorder());
        assertEquals(6, tree.countNodes());
    }

    @Test
    public void duplicatesAreKeptAndTheUppermostIsFoundAndRemovedFirst() {
        // Under 't' only the text is compared, so k/3 lands below k/1 as an equal, and a search
        // with k/0 stops at k/1, the first match on the path from the root.
        BinarySortTree tree = new BinarySortTree('t');
        tree.insert(new NamedValue("k", 1));
        tree.insert(new NamedValue("c", 2));
        tree.insert(new NamedValue("k", 3));
        assertEquals("k/1.0", tree.find(new NamedValue("k", 0)).text());
        assertEquals("k/1.0", tree.remove(new NamedValue("k", 0)).text());
        assertEquals("k/3.0", tree.find(new NamedValue("k", 0)).text());
        assertEquals(" c/2.0 k/3.0", tree.inorder());
    }

    @Test
    public void loadBalancedGivesMinimalHeightFromSortedItems() {
        // Sorted inserts make each node the right child of the one before, so seven values give
        // height 7; the inorder file passes loadBalanced the same sorted list, and seven nodes fit
        // in three levels.
        BinarySortTree degenerate = tree('z', 1, 2, 3, 4, 5, 6, 7);
        assertEquals(7, degenerate.height());
        SequentialBuffer file = new SequentialBuffer("0");
        degenerate.saveToFileInorder(file, 0);

        BinarySortTree balanced = new BinarySortTree('z');
        balanced.loadBalanced(file, 0);
        assertEquals(3, balanced.height());
        assertEquals(degenerate.inorder(), balanced.inorder());
    }

    @Test
    public void loadSortedTakesTheStoredCriterionOnlyIntoAnEmptyTree() {
        BinarySortTree numbers = new BinarySortTree('z');
        numbers.insert(new NamedValue("b", 1));
        numbers.insert(new NamedValue("a", 2));
        SequentialBuffer file = new SequentialBuffer("1");
        numbers.saveToFilePreorder(file, 1);

        // The empty 't' tree takes the stored 'z' criterion, which the reply names, so b/1 stays
        // before a/2 in inorder.
        BinarySortTree empty = new BinarySortTree('t');
        assertEquals("Alle Elemente aus der virtuellen Datei #1 wurden eingefügt! ('z'-Sortier-Baum)\n",
                empty.loadSorted(file, 1));
        assertEquals(" b/1.0 a/2.0", empty.inorder());

        // A tree that already holds an element keeps its own 't' criterion, and the loaded
        // elements are sorted among c by their text.
        BinarySortTree texts = new BinarySortTree('t');
        texts.insert(new NamedValue("c", 0));
        assertEquals("Alle Elemente aus der virtuellen Datei #1 wurden eingefügt!\n", texts.loadSorted(file, 1));
        assertEquals(" a/2.0 b/1.0 c/0.0", texts.inorder());
    }
}
