/**
 * Linked name–value entry; gen sets all to the name, a colon and space, then the value.
 */
public class PopUpList {
   
    public String name;
    public StringBuffer value;
    public String all;

    public PopUpList next;
    
    PopUpList() {
    }

    PopUpList(String name, String value) {
	this.name = name;
	this.value = new StringBuffer(value);
    }

    public void gen() {
	all = name+": "+value;
    }

}
