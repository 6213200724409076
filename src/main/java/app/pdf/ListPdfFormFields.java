/*
 * Lists the AcroForm fields of a PDF as FormField entries holding the name, current value and a
 * type label, sorted with a KeyComparator. Each field's iText type code is mapped to a short
 * label, and a missing value becomes an empty string. A missing stream or any exception gives an
 * empty list, so a PDF with no form and a failure look the same to callers.
 */
package app.pdf;

import android.content.Context;
import android.net.Uri;

import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfReader;

import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import app.model.FormField;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Lista los campos de formulario AcroForm de un PDF.
 *
 * @param uri URI del PDF.
 * @return Lista de campos con nombre, tipo y valor actual.
 */
public final class ListPdfFormFields extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final Uri uri;

    public ListPdfFormFields(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.context = context;
        this.uri = uri;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ListPdfFormFields(this.context, this.uri, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ListPdfFormFields) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        try {
            InputStream openInputStream = this.context.getContentResolver().openInputStream(this.uri);
            if (openInputStream == null) {
                return EmptyList.INSTANCE;
            }
            PdfReader pdfReader = new PdfReader(openInputStream);
            AcroFields acroFields = pdfReader.getAcroFields();
            Set<Map.Entry<String, AcroFields.Item>> entrySet = acroFields.getFields().entrySet();
            // collectionSizeOrDefault returns the set's size for a collection, so the list starts
            // with exactly the needed capacity.
            ArrayList fields = new ArrayList(CollectionsKt.collectionSizeOrDefault(entrySet, 10));
            for (Map.Entry<String, AcroFields.Item> entry : entrySet) {
                String key = entry.getKey();
                // Starts as "list" so the FIELD_TYPE_LIST case can break without assigning. Text
                // fields, push buttons, radio groups and any other code fall to the default,
                // "text".
                String type = "list";
                switch (acroFields.getFieldType(key)) {
                    case AcroFields.FIELD_TYPE_CHECKBOX:
                        type = "checkbox";
                        break;
                    case AcroFields.FIELD_TYPE_COMBO:
                        type = "combo";
                        break;
                    case AcroFields.FIELD_TYPE_LIST:
                        break;
                    case AcroFields.FIELD_TYPE_SIGNATURE:
                        type = "signature";
                        break;
                    default:
                        type = "text";
                        break;
                }
                // getField gives the field's current value as a string. A null becomes "", so
                // FormField never receives a null value.
                String value = acroFields.getField(key);
                if (value == null) {
                    value = "";
                }
                // A null key would throw here, and the catch would turn that into an empty list.
                Intrinsics.checkNotNull(key);
                fields.add(new FormField(key, value, type));
            }
            // sortedWith returns a new sorted list, which is what gets returned after the reader
            // and stream are closed.
            List sorted = CollectionsKt.sortedWith(fields, new KeyComparator(1));
            pdfReader.close();
            openInputStream.close();
            return sorted;
        } catch (Exception unused) {
            // Any parse or cast error yields an empty list instead of propagating.
            return EmptyList.INSTANCE;
        }
    }
}
