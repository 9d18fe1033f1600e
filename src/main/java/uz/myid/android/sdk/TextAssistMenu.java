/*
 * Adds text-classification entries to an Android Menu: either the classification's own labeled
 * assist item or one of its RemoteActions chosen by index. Items are placed in the textAssist
 * group at the given order. Each click handler starts its action through TextActionRunner and
 * returns true to consume the click.
 */
package uz.myid.android.sdk;

import android.app.RemoteAction;
import android.content.Context;
import android.view.Menu;
import android.view.MenuItem;
import android.view.textclassifier.TextClassification;

public final class TextAssistMenu {
    public static final TextAssistMenu INSTANCE = new TextAssistMenu();
    
    public final void addTextAssistItem(Menu $this$addTextAssistItem, int order, Context context, TextClassification classification) {
        MenuItem item = $this$addTextAssistItem.add(android.R.id.textAssist, android.R.id.textAssist, order,
                classification.getLabel());
        // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS, so the assist item is always shown as an
        // action.
        item.setShowAsAction(2);
        item.setIcon(classification.getIcon());
        item.setOnMenuItemClickListener(clicked -> onTextAssistClick(context, classification, clicked));
    }
    
    public final void addSuggestion(Menu $this$addSuggestion, int order, Context context, TextClassification classification, int index) {
        // A negative index selects the classification's own text-assist item
        if (index < 0) {
            addTextAssistItem($this$addSuggestion, order, context, classification);
            return;
        }
        // Index 0 is treated as the primary action; an index past the end of getActions() throws
        // IndexOutOfBoundsException.
        addRemoteActionItem($this$addSuggestion, order, context, index == 0, classification.getActions().get(index));
    }
    
    public final void addRemoteActionItem(Menu $this$addRemoteActionItem, int order, Context context, boolean primary, RemoteAction action) {
        // Only the primary action gets the textAssist item id and always-shown placement; the
        // others use id 0 and 0, which is SHOW_AS_ACTION_NEVER.
        MenuItem item = $this$addRemoteActionItem.add(android.R.id.textAssist, primary ? android.R.id.textAssist : 0,
                order, action.getTitle());
        item.setShowAsAction(primary ? 2 : 0);
        // Secondary actions load an icon only when shouldShowIcon returns true.
        if (primary || action.shouldShowIcon()) {
            item.setIcon(action.getIcon().loadDrawable(context));
        }
        item.setOnMenuItemClickListener(clicked -> onRemoteActionClick(action, clicked));
    }
    
    public static boolean onTextAssistClick(Context $context, TextClassification $classification, MenuItem it) {
        TextActionRunner.INSTANCE.open($context, $classification);
        return true;
    }
    
    public static boolean onRemoteActionClick(RemoteAction $action, MenuItem it) {
        TextActionRunner.INSTANCE.send($action.getActionIntent());
        return true;
    }
}
