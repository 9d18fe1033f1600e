/*
 * Holds a list of CommandTask items. processAll calls execute on each in list order, and the
 * constructor passes its string to load, which forwards it to onUpdate.
 */
package cardwallet;

import java.util.ArrayList;
import java.util.List;

public class CommandQueue {
  List<CommandTask> items = new ArrayList<>();

  public CommandQueue(String todoItems) {
    load(todoItems);
  }

  public void processAll() {
    // A task that throws ends the loop, so later tasks in the list are not run.
    for(CommandTask command : items) {
      command.execute();
    }
  }
  public void onUpdate(String todoItems) {

  }

  public void load(String todoItems) {
    onUpdate(todoItems);
  }

  public void addItem(CommandTask item) {

  }
}
