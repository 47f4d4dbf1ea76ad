/**
 * Pool trauma record holding a resource id and time, type code 6; print writes its fields, then
 * prints the next record.
 */
public class Pool_Trauma extends Body {
    int Resource_Id;
    
    Pool_Trauma(int Resource_Id, long Time) {
	this.Time = Time;
	this.Resource_Id = Resource_Id;
	type = 6;
    }

    @Override
    public void print() {
	System.out.println("--POOL TRAUMA--");
	System.out.println("Resource Id = " + Resource_Id);
	System.out.println("Time = " + Time);
	if (next != null)
	    next.print();
    }
}
