/**
 * Resource description with name, unit and ids; id and both positions start at -1.
 */
public class ResourceId {
    
    public String name;
    public String description;
    public String unit;
    public Long id;
    public Long posistion;
    public Long default_posistion;

    ResourceId() {
	id = new Long(-1);
	posistion = new Long(-1);
	default_posistion = new Long(-1);
    }
}
