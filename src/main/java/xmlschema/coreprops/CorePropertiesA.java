/*
 * Marker interface that extends D0_2 and declares no members of its own.
 */
package xmlschema.coreprops;

import Y2.D0_2;

public interface CorePropertiesA extends D0_2 {
}
