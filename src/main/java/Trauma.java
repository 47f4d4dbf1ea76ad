/**
 * Records an event type and time under type code 2; print() writes both to standard output, then
 * prints the next node when present.
 */
public class Trauma extends Body {
	int Event_Type;
	Trauma(int T , long TI) {
		Time = TI;
		Event_Type= T;
		type= 2;
	}
	public void print() {
	 System.out.println("--TRAUMA--");
	 System.out.println("Event Type = "+Event_Type);
	 System.out.println("Time = "+Time);
	 if (next!=null)  next.print();

	}
}
