package ai.renteria.tracker.core.contract;

import ai.renteria.tracker.core.model.TrackerVariableType;

import java.util.Map;

/**
 * Interface for collecting tracker data.
 */
public interface DataCollector {
    
    /**
     * Collect all tracker data in one call.
     * 
     * @return Map of variable type to collected value
     */
    Map<TrackerVariableType, Object> collect();
}
