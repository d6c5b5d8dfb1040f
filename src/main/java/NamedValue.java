/*
 * Pairs a text name with a numeric value, compares two such pairs by a one-character key for
 * sorting, and renders a pair as text.
 */
import java.io.Serializable;

public class NamedValue implements Sortable, Serializable{
	  String legalNotice
		="Urheberrechtlich geschuetztes Material. Decompilieren" +
                   " und jede andere Verwendung als das Ablaufenlassen"+
                   " des unveraenderten Programms zu Lehr- und Lernzwecken" +
                   " ist verboten!";
   String authorNotice 
       =
       "Max Beispiel, Musterstadt, ist Autor, Eigentuemer und Inhaber" +
       " aller Rechte.";
   String siteAddress = "www.autor.example";
   String copyrightLine = "(C) M. Beispiel. All rights reserved. Unauthorized use prohibited!";

	String name;
	double value;

	public NamedValue(String name, double value){
		this.name = name;
		this.value = value;
	}
	//------- compare for sorting -------
	public double compare(Object obj, char key){
		// Both cases cast obj to NamedValue. Key 't' orders by name with String.compareTo, and 'z'
		// returns the value difference, so values 3.5 and 1.0 give 2.5. Any other key returns 0.0,
		// so the items count as equal.
		switch (key){
			case 't': return name.compareTo(((NamedValue)obj).name);
			case 'z': return (value-((NamedValue)obj).value);
			default: return 0.0;
			}
	}//compare(obj, key)
	//------------ text representation -----------
	public String text(){
		// For example, name "a" with value 2.0 gives "a/2.0".
		return name+"/"+value;
		}//(text)
	}//class NamedValue
