/*
 * Extends D0_2 with one constant, extDocType, a b_2 built from the shared OOXML type system and a
 * fixed type name.
 */
package xmlschema.extprops;

import Y2.D0_2;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;

public interface ExtPropertiesDoc extends D0_2 {
    org.apache.xmlbeans.impl.schema.b_2 extDocType =
            new org.apache.xmlbeans.impl.schema.b_2(
                    TypeSystemHolder.typeSystem, "propertiesee84doctype");
}
