/**
 * Singly linked list node holding one Head value and the following node.
 */
public class LinkedLink
{
	Head data;
	LinkedLink next;
	
	LinkedLink() {}
	
	LinkedLink(Head data)
	{
		this.data = data;
	}
}
