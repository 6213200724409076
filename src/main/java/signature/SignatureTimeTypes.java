/*
 * Holds one XMLBeans document factory bound to the POI OOXML schema type system, for the signature
 * time type.
 */
package signature;

import xml.SchemaObject;

import org.apache.poi.schemas.ooxml.system.ooxml.TypeSystemHolder;
import org.apache.xmlbeans.impl.schema.DocumentFactory;

public  interface SignatureTimeTypes extends SchemaObject
{
    /**
     * As an interface field it is implicitly public, static and final, so every implementer shares
     * this factory.
     */
    DocumentFactory signatureTimeType = new DocumentFactory(TypeSystemHolder.typeSystem, "signaturetime9c91doctype");
}
