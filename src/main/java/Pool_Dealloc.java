/**
 * Pool deallocation record holding a resource id and time, type code 5; print writes its fields,
 * then prints the next record.
 */
public class Pool_Dealloc extends Body {
    int Resource_Id;
    
    Pool_Dealloc(int Resource_Id, long Time) {
	this.Time = Time;
	this.Resource_Id = Resource_Id;
	type = 5;
    }

    @Override
    public void print() {
	System.out.println("--POOL DEALLOCATE--");
	System.out.println("Resource Id = " + Resource_Id);
	System.out.println("Time = " + Time);
	if (next != null)
	    next.print();
    }
}
