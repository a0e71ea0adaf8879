package o;

import java.io.Serializable;
import java.util.Map;

/**
 * Holds per-class overrides together with default visibility, inclusion,
 * default value and Boolean settings.
 */
public class AnnotationOverrides
    implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    /**
     * Per-class overrides, if any.
     */
    protected Map<Class<?>, Object> annotations;

    protected VisibilityConfig.VisibilityChecker visibility;
    
    protected IncludeConfig.Include inclusion;

    protected Boolean mergeable;

    protected DefaultValue<?> defaultValue;

    /**
     * Default used when no per-class inclusion setting is found.
     */
    protected Boolean sortAlpha;
    
    /**
     * No per-class overrides. Visibility, inclusion and default value start from their defaults;
     * mergeable and sortAlpha stay unset (null).
     */
    public AnnotationOverrides() {
        this(/*annotations*/ null,
                VisibilityConfig.VisibilityChecker.defaultInstance(),
                IncludeConfig.Include.defaultInclusion(),
                DefaultValue.Std.defaultInstance(),
                // no mergeable setting
                null,
                // no sortAlpha setting
                null
        );
    }

    protected AnnotationOverrides(Map<Class<?>, Object> annotations,
            VisibilityConfig.VisibilityChecker visibility, IncludeConfig.Include inclusion, DefaultValue<?> defValue,
            Boolean mergeable, Boolean sortAlpha)
    {
        this.annotations = annotations;
        this.visibility = visibility;
        this.inclusion = inclusion;
        this.defaultValue = defValue;
        this.mergeable = mergeable;
        this.sortAlpha = sortAlpha;
    }

    /**
     * Returns null when there is no map or no entry for the class. The cast expects every map
     * value to be an Annotations.
     */
    public Annotations get(Class<?> key) {
        if (annotations == null) return null;
        return (Annotations) annotations.get(key);
    }
    
    /**
     * Accessor for finding inclusion setting for given class; falls back
     * to a value built from the default Boolean setting.
     * 
     * @return {@link InclusionConfig.InclusionValue} registered for the class, if any;
     *    otherwise the default one.
     */
    public InclusionConfig.InclusionValue findInclusion(Class<?> key) {
        // A per-class inclusion setting wins over the default. A present one gets sortAlpha
        // applied through withOverrides.
        InclusionConfig.InclusionValue v1 = null;
        if (annotations != null) {
            Annotations a = (Annotations) annotations.get(key);
            if (a != null) {
                if ((v1 = a.inclusion()) != null) {
                    if (!v1.isAbsent()) {
                        return v1.withOverrides(sortAlpha);
                    }
                    // An absent per-class setting is still returned as is. It does not fall back
                    // to the sortAlpha default.
                    return v1;
                }
            }
        }
        // With no default Boolean, the result is the empty inclusion value.
        if (sortAlpha == null) {
            return InclusionConfig.InclusionValue.empty();
        }
        return InclusionConfig.InclusionValue.fromBoolean(sortAlpha.booleanValue());
    }

    /*
    /**********************************************************************
    /* Accessors for general annotationish settings
    /**********************************************************************
     */

    public VisibilityConfig.VisibilityChecker visibility() {
        return visibility;
    }

    public IncludeConfig.Include inclusion() {
        return inclusion;
    }

    /**
     * Null means no mergeable setting was given.
     */
    public Boolean mergeable() {
        return mergeable;
    }

    public DefaultValue<?> defaultValue() {
        return defaultValue;
    }
}
