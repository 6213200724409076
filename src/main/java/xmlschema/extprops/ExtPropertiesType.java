/*
 * Marker interface extending D0_2 with no members declared here.
 */
package xmlschema.extprops;

import Y2.D0_2;

public interface ExtPropertiesType extends D0_2 {
}
