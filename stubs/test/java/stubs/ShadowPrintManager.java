/*
 * Records each print call's job name and adapter in static lists, cleared by reset, and starts no
 * print job.
 */
package stubs;

import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the system print service (Robolectric has none): PrintManager.print records the job
 * name and its document adapter, which is what the app hands to the print service.
 */
@Implements(PrintManager.class)
public class ShadowPrintManager {
    public static final List<String> jobNames = new ArrayList<>();
    public static final List<PrintDocumentAdapter> adapters = new ArrayList<>();

    @Implementation
    protected PrintJob print(String printJobName, PrintDocumentAdapter documentAdapter, PrintAttributes attributes) {
        jobNames.add(printJobName);
        adapters.add(documentAdapter);
        return null;
    }

    @Resetter
    public static void reset() {
        jobNames.clear();
        adapters.clear();
    }
}
