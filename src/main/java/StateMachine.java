public class StateMachine 
{ 
	public String name;
	
	//indicate if the machine is visible;
	
	public boolean show;
	
	//indicte the positon of this machine 
	public int posistion = -1;
	
	//indicate the type of this machine
	public TagType TT;
	/**
	 * New machines start hidden, with posistion left at -1.
	 */
	StateMachine()
	{
	show = false;
	
	}	
}
