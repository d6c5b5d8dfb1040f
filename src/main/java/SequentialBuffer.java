/**
 * Holds an object list that is filled and then read in order, with mode picking the phase: 0 idle,
 * 1 writing, 2 reading. startWriting resets count and enables append, and startReading rewinds and
 * enables next until isExhausted. Outside the matching mode, append does nothing and next returns
 * null.
 */
public class SequentialBuffer 
{
	String germanNotice 
		="Urheberrechtlich geschuetztes Material. Decompilieren" +
                   " und jede andere Verwendung als das Ablaufenlassen"+
                   " des unveraenderten Programms zu Lehr- und Lernzwecken" +
                   " ist verboten!";
   String authorNote 
   =
       "Max Beispiel, Musterstadt, ist Autor, Eigentuemer und Inhaber" +
       " aller Rechte.";
   String siteUrl = "www.autor.example";
   String englishNotice = "(C) M. Beispiel. All rights reserved. Unauthorized use prohibited!";

   
  
		
   
	 String label = "";
	 Object [] items = new Object [100];
	 /**
	  * startWriting resets count without clearing the array, so old references stay in their slots
	  * until they are overwritten.
	  */
	 int count = 0;
	 int readIndex = 0;
	 int mode = 0;
	 // modes:  0: ruhe, 1: schreiben, 2: lesen
	 public SequentialBuffer(String label)
	 {
	 	this.label = label;
	 }
	 
	 public void startWriting() 
	 {
	 	count = 0;
	 	mode = 1;
	 }
	 
	 public void startReading() 
	 {
	 	readIndex = 0;
	 	mode = 2;
	 }
	 
	 public void reset() 
	 {
	 	mode = 0;
	 }
	 
	 public boolean isExhausted()
	 {
	 	// Outside reading mode the result stays false. With count 3, readIndex 3 gives true.
	 	boolean rc = false;
	 	if (mode == 2)
	 	{
	 		rc = readIndex >= count;
	 	}
	 	return rc;
	 }
	 
	 public void append (Object it)
	 {
	 	// Only while writing; a full array is replaced by one twice as long, so no item is lost.
	 	if (mode == 1)
	 	{
	 		if (count == items.length)
	 		{
	 			// Doubling happens only when full, so 100 slots become 200.
	 			items = java.util.Arrays.copyOf(items, 2 * count);
	 		}
	 		items[count] = it;
	 		count ++;
	 	}
	 }
	 
	 public Object next()
	 {
	 	Object rc = null;
	 	// A null result can mean exhausted, not reading, or a null item.
	 	if (mode == 2 && ! isExhausted())
	 	{
	 		rc= items[readIndex];
	 		readIndex ++;
	 	}
	 	return rc;
	 }

}
