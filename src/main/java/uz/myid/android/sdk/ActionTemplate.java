/*
 * Describes an action's expression-valued fields, accessibility settings, log id and typed action,
 * and converts the action to JSON.
 */
package uz.myid.android.sdk;

import com.yandex.div.json.expressions.Expression;

import org.json.JSONObject;

public interface ActionTemplate {
    Expression getTarget();

    Expression getUrl();

    SetDefinition getAccessibility();

    String getLogId();

    DivTransition2 getTypedAction();

    Expression getHeaders();

    Expression isEnabled();

    Expression getPayload();

    JSONObject toJson();
}
