package ai.renteria.tracker.core.base;

import ai.renteria.tracker.core.model.TrackerConfig;
import ai.renteria.tracker.core.model.TrackerEventType;
import ai.renteria.tracker.core.model.TrackerVariableType;
import ai.renteria.tracker.core.model.VariableFilter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import uz.myid.android.sdk.FilterEngine;
import uz.myid.android.sdk.TrackerLog;
import uz.myid.android.sdk.VariableStore;

/**
 * Collects a variable only when the config from the payload maps it to a backend name, so unmapped
 * variables are never computed.
 */
public abstract class BaseDataCollector {
    
    private static final String TAG = "BaseDataCollector";
    
    private final VariableStore payload;
    
    public BaseDataCollector(VariableStore payload) {
        this.payload = payload;
    }
    
    public void collectIfNeeded(
            Map<TrackerVariableType, Object> map,
            TrackerVariableType type,
            Supplier<Object> collector) {
        TrackerConfig config = payload.getConfig();
        // Without a config nothing is collected and the map is left unchanged.
        if (config == null) return;
        
        if (isVariableMapped(config, type)) {
            // A failing collector still leaves the key present, with a null value. A mapped
            // variable that failed is therefore distinguishable from an unmapped one, whose key is
            // absent.
            try {
                map.put(type, collector.get());
            } catch (Exception e) {
                // Store null for a variable that failed to collect
                map.put(type, null);
            }
        }
    }
    
    public static boolean isVariableMapped(TrackerConfig config, TrackerVariableType type) {
        // True if any config item both declares a variable of this type and uses that variable's
        // name as a value in its event mappings.
        for (TrackerConfig.Config config_item : config.getConfigs()) {
            // Check if this variable type is defined in any config
            String typeName = null;
            for (TrackerConfig.VariableConfig varConfig : config_item.getVariables()) {
                if (varConfig.getType() == type) {
                    typeName = varConfig.getName();
                    // Only the first variable of this type in each item is checked, so a second
                    // variable of the same type under another name is ignored.
                    break;
                }
            }
            
            // If found, check if it's mapped to backend
            if (typeName != null && config_item.getEvent().getVariableMappings().containsValue(typeName)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Result keys are backend names. A mapping whose value is empty, or names no declared
     * variable, is left out. A declared variable with nothing collected is sent as null.
     */
    public static Map<String, Object> mapVariablesToBackend(
            TrackerConfig.Config config,
            Map<TrackerVariableType, Object> collectedData,
            TrackerEventType eventType) {
        // Build name->type and name->config maps from config variables
        Map<String, TrackerVariableType> variableNameToType = new HashMap<>();
        Map<String, TrackerConfig.VariableConfig> variableNameToConfig = new HashMap<>();
        for (TrackerConfig.VariableConfig varConfig : config.getVariables()) {
            // With duplicate variable names, the later declaration wins.
            variableNameToType.put(varConfig.getName(), varConfig.getType());
            variableNameToConfig.put(varConfig.getName(), varConfig);
        }
        
        // Map collected data using config.getEvent().getVariableMappings()
        Map<String, Object> backendVariables = new HashMap<>();
        Map<String, String> variableMappings = config.getEvent().getVariableMappings();
        
        for (Map.Entry<String, String> mapping : variableMappings.entrySet()) {
            String backendVarName = mapping.getKey();
            String configVarName = mapping.getValue();
            
            // Skip empty mappings (user didn't map this variable)
            if (configVarName == null || configVarName.isEmpty()) {
                continue;
            }
            
            // Find the variable type from the variable name
            TrackerVariableType varType = variableNameToType.get(configVarName);
            if (varType != null) {
                // Get the collected data for this variable type
                Object varValue = collectedData.get(varType);
                
                // Special handling for EVENT_NAME:
                // - Non-custom event types: use the name of the config trigger for the event type
                // - Custom event type: keep the collected value
                if (varType == TrackerVariableType.EVENT_NAME && eventType != null && eventType != TrackerEventType.CUSTOM) {
                    // For non-custom types, get the event name from config trigger
                    TrackerConfig.TriggerConfig trigger = config.getTrigger(eventType);
                    // Without a trigger for this event type, the collected event name is kept.
                    if (trigger != null) {
                        varValue = trigger.getName();
                    }
                }
                // For CUSTOM_TRIGGER_ARGS: if args is a Map, extract the value for the mapped var_name
                if (varType == TrackerVariableType.CUSTOM_TRIGGER_ARGS && varValue instanceof Map) {
                    Map<?, ?> argsMap = (Map<?, ?>) varValue;
                    // The args map is looked up by the config variable name, not the backend name.
                    // A missing key yields null.
                    varValue = argsMap.get(configVarName);
                }
                
                // Apply filters and permissions for APP_LIST variables
                TrackerConfig.VariableConfig varConfig = variableNameToConfig.get(configVarName);
                // Only list values of APP_LIST variables are filtered. Any other value passes
                // through unchanged.
                if (varConfig != null && varConfig.getType() == TrackerVariableType.APP_LIST && varValue instanceof List) {
                    varValue = applyFiltersAndPermissions(varValue, varConfig);
                }
                
                backendVariables.put(backendVarName, varValue);
            }
        }
        
        return backendVariables;
    }
    
    /**
     * Apply filters and permissions to APP_LIST variables
     * - Apply filters to the list
     * - Use only inPermissions for matching
     */
    private static Object applyFiltersAndPermissions(
            Object varValue,
            TrackerConfig.VariableConfig varConfig) {
        
        try {
            // The cast is unchecked, so elements that are not maps are not rejected here. Any
            // exception raised later is handled by the catch below.
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> list = (List<Map<String, Object>>) varValue;
            
            // Check if filters and permissions are specified
            boolean hasFilters = varConfig.getFilters() != null && varConfig.getFilters().length > 0;
            boolean hasInPermissions = varConfig.getInPermissions() != null && varConfig.getInPermissions().length > 0;
            
            // If no filters specified, return empty list
            if (!hasFilters) {
                TrackerLog.info(TAG, "No filters specified for " + varConfig.getName() + ", returning empty list");
                // An APP_LIST with no filters is sent as an empty list, never in full.
                return Collections.emptyList();
            }
            
            // Apply filters
            TrackerLog.info(TAG, "Applying " + varConfig.getFilters().length + " filters to " + varConfig.getName());
            List<Map<String, Object>> filtered = FilterEngine.applyFilters(list, varConfig.getFilters());
            TrackerLog.info(TAG, "After filtering: " + filtered.size() + " items");
            
            // If filtered list is empty, return empty list
            if (filtered.isEmpty()) {
                // An empty result skips the permission step.
                return filtered;
            }
            
            // If inPermissions specified, extract them from the filtered list
            // Otherwise, clear permissions if list is not empty
            if (hasInPermissions) {
                TrackerLog.info(TAG, "Extracting by permissions for " + varConfig.getName());
                List<Map<String, Object>> withPermissions = FilterEngine.filterByPermissions(
                    filtered,
                    varConfig.getInPermissions()
                );
                TrackerLog.info(TAG, "After permission extraction: " + withPermissions.size() + " items");
                return withPermissions;
            } else {
                // No inPermissions specified, clear permissions
                TrackerLog.info(TAG, "No inPermissions specified for " + varConfig.getName() + ", clearing permissions");
                // Without inPermissions, the filtered items go through clearPermissions rather
                // than being returned as they are.
                return FilterEngine.clearPermissions(filtered);
            }
            
        } catch (Exception e) {
            TrackerLog.error(TAG, "Error applying filters/permissions", e);
            return varValue; // Return original value if filtering fails
        }
    }
    
    public VariableStore getPayload() {
        return payload;
    }
}
