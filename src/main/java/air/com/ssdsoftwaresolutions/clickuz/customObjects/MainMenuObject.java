package air.com.ssdsoftwaresolutions.clickuz.customObjects;

/**
 * One entry of a menu grid: its id is the entry's index in the menu array.
 */
public class MainMenuObject {

	private int id;
	private String name;

	public MainMenuObject(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
