/**
 * Pool range allocation record carrying resource id, start, size and time, with type code 7; print
 * writes each field to standard output, then continues down the next chain.
 */
public class Pool_Range_Alloc extends Body {
    int Resource_Id;
    long Start,Size;
    
    Pool_Range_Alloc(int Resource_Id, 
		     long Start,long Size,long Time) {
	this.Time = Time;
	this.Resource_Id = Resource_Id;
	this.Start = Start;
	this.Size = Size;
	type = 7;
    }

    @Override
    public void print() {
	System.out.println("--POOL RANGE ALLOCATE--");
	System.out.println("Resource Id = " + Resource_Id);
	System.out.println("Start = " + Start);
	System.out.println("Size = " + Size);
	System.out.println("Time = " + Time);
	if (next != null)
	    next.print();
    }
}
