package uz.click.sdui.core

/**
 * DivKit Configuration
 * 
 * Centralized configuration for DivKit features.
 * 
 */
object DivkitConfig {
    // Performance Features
    const val ENABLE_VIEW_POOL = true
    
    // Error Handling
    const val ENABLE_ERROR_UI = false
    
    // Monitoring
    const val ENABLE_HEALTH_MONITORING = true
    
    // Lifecycle
    const val ENABLE_COMPLEX_REBIND = false
    
    /** DivKit API Key */
    const val API_KEY = "YOUR_API_KEY"
}
