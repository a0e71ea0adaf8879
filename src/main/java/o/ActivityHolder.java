/*
 * Works out a property's metadata, format and inclusion. Both lookups start from the settings'
 * per-type default. When an annotation reader and the property's member are both present, the
 * member's annotated value is merged over that default.
 */
package o;

import java.io.Serializable;

public abstract class ActivityHolder implements ModelProperty, Serializable {
	private static final long serialVersionUID = 1L;
	
	protected final PropertyMeta activity;
	
	protected ActivityHolder(PropertyMeta metadata) {
		// A null metadata is replaced by PropertyMeta.DEFAULT, so the final field is always
		// assigned a value.
		activity=(metadata==null)?PropertyMeta.DEFAULT:metadata;
	}
	
	protected ActivityHolder(ActivityHolder source) {
		// The copy shares the source's metadata reference.
		activity=source.activity;
	}
	
	@Override
	public PropertyMeta getMetadata(){
		return activity;
	}
	
	@Override
	public FormatSpec.Value findPropertyFormat(MapperSettings<?> settings, Class<?> type) {
		FormatSpec.Value baseFormat = settings.defaultFormat(type);
		AnnotationReader reader = settings.annotationReader();
		MemberRef member;
		FormatSpec.Value memberFormat;
		// The assignment sits inside the short-circuit test, so getMember is only called when a
		// reader exists. If either the reader or the member is missing, there is no member format.
		if((reader != null) && ((member = getMember()) != null)) {
			memberFormat = reader.findFormat((AnnotatedRef)member);
		} else {
			memberFormat = null;
		}
		// With no type default, the member format is returned on its own, or NO_FORMAT if there is
		// none.
		if (baseFormat == null) {
			return memberFormat == null?NO_FORMAT:memberFormat;
		}
		return memberFormat != null?baseFormat.withOverrides(memberFormat):baseFormat;
	}
	
	@Override
	public InclusionSpec.Value findPropertyInclusion(MapperSettings<?> settings, Class<?> type) {
		AnnotationReader reader = settings.annotationReader();
		MemberRef member = getMember();
		// Without a member there is nothing to annotate, so the plain type default is used.
		// Otherwise the default is looked up by both the declaring type and the member's raw type.
		if (member == null) {
			return settings.defaultInclusion(type);
		}
		InclusionSpec.Value baseInclusion = settings.defaultInclusionFor(type, member.rawType());
		if (reader == null) {
			return baseInclusion;
		}
		InclusionSpec.Value memberInclusion = reader.findInclusion(member);
		// Unlike the format lookup, a missing base returns the member inclusion directly, and that
		// may itself be null.
		if (baseInclusion == null) {
			return memberInclusion;
		}
		return baseInclusion.withOverrides(memberInclusion);
	}
}
