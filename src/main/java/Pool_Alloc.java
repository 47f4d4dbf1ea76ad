/**
 * Pool allocation record holding a resource id and time, type code 4; print writes its fields,
 * then prints the next record.
 */
public class Pool_Alloc extends Body {
    int Resource_Id;
    
    Pool_Alloc(int Resource_Id, long Time) {
	this.Time = Time;
	this.Resource_Id = Resource_Id;
	type = 4;
    }

    @Override
    public void print() {
	System.out.println("--POOL ALLOCATE--");
	System.out.println("Resource Id = " + Resource_Id);
	System.out.println("Time = " + Time);
	if (next != null)
	    next.print();
    }
}
