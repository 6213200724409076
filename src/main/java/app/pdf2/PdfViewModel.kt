package app.pdf2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.List;

import app.result.SuccessResult;

/**
 * Each underscored state has a read-only E_2 wrapper built over it for observers.
 */
public final class PdfViewModel extends androidx.lifecycle.W_2 {
    public final a2.X_2 _areas;
    public final a2.X_2 _customName;
    public final a2.X_2 _dpi;
    public final a2.X_2 _error;
    public final a2.X_2 _loading;
    public final a2.X_2 _quality;
    public final a2.X_2 _result;
    public final a2.X_2 _resetSignal;
    public final a2.E_2 areas;
    public final a2.E_2 customName;
    public final a2.E_2 dpi;
    public final a2.E_2 error;
    public final a2.E_2 loading;
    public final a2.E_2 quality;
    public final a2.E_2 result;
    public final a2.E_2 resetSignal;

    /**
     * Starting state: no result, not loading, no error, areas and reset signal at D1.y_2.a, empty
     * name, dpi and quality 0.
     */
    public PdfViewModel() {
        a2.X_2 _result = a2.I_2.a(null);
        this._result = _result;
        a2.X_2 _loading = a2.I_2.a(Boolean.FALSE);
        this._loading = _loading;
        a2.X_2 _error = a2.I_2.a(null);
        this._error = _error;
        a2.X_2 _areas = a2.I_2.a(D1.y_2.a);
        this._areas = _areas;
        a2.X_2 _resetSignal = a2.I_2.a(D1.y_2.a);
        this._resetSignal = _resetSignal;
        a2.X_2 _customName = a2.I_2.a("");
        this._customName = _customName;
        a2.X_2 _dpi = a2.I_2.a(0);
        this._dpi = _dpi;
        a2.X_2 _quality = a2.I_2.a(0);
        this._quality = _quality;
        this.result = new a2.E_2(_result);
        this.loading = new a2.E_2(_loading);
        this.error = new a2.E_2(_error);
        this.areas = new a2.E_2(_areas);
        this.resetSignal = new a2.E_2(_resetSignal);
        this.customName = new a2.E_2(_customName);
        this.dpi = new a2.E_2(_dpi);
        this.quality = new a2.E_2(_quality);
    }

    public static void changePageSize(PdfViewModel pdfViewModel, Context context, Uri uri, boolean flag, String pageSizeName) {
        i1.c_2.i(context, "context");
        i1.c_2.i(uri, "uri");
        i1.c_2.i(pageSizeName, "pageSizeName");
        // Goes through launch, so the request is dropped while another task is loading.
        pdfViewModel.launch(new ChangePageSizeCoroutine(context, uri, pageSizeName, "", null, flag, true));
    }

    public final void clearResult() {
        this._result.i(null);
    }

    public final void compressAreas(Context context, Uri uri, List list, boolean flag, String str) {
        i1.c_2.i(context, "context");
        i1.c_2.i(uri, "uri");
        i1.c_2.i(list, "areas");
        i1.c_2.i(str, "customName");
        launch(new CompressAreasCoroutine(context, uri, list, flag, str, null));
    }

    public final void loadDocument(Context context, Uri uri) {
        i1.c_2.i(context, "context");
        i1.c_2.i(uri, "uri");
        // loadDocument and search bypass launch, so they start even while loading is true.
        L0.x_2.i(Z0.a_2.b(this), null, 0, new PdfViewModel$loadDocument$1(this, context, uri, null), 3);
    }

    // Ignored while another task is still running
    public final void launch(O1.c_2 task) {
        if ((Boolean) this._loading.getValue()) {
            return;
        }
        L0.x_2.i(Z0.a_2.b(this), null, 0, new LaunchCoroutine(this, task, null), 3);
    }

    public final void search(Context context, Uri uri, String query) {
        i1.c_2.i(context, "context");
        i1.c_2.i(uri, "uri");
        i1.c_2.i(query, "query");
        L0.x_2.i(Z0.a_2.b(this), null, 0, new SearchCoroutine(this, context, uri, query, null), 3);
    }

    public final void shareResult(Context context) {
        i1.c_2.i(context, "context");
        Object value = this._result.getValue();
        // Only a SuccessResult has a uri to share. Any other result leaves this a no-op.
        SuccessResult successResult = value instanceof SuccessResult ? (SuccessResult) value : null;
        if (successResult == null) {
            return;
        }
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("application/pdf");
            intent.putExtra("android.intent.extra.STREAM", successResult.uri);
            // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app can read the shared
            // uri.
            intent.addFlags(1);
            // A failure to start the chooser is swallowed without a message.
            context.startActivity(Intent.createChooser(intent, "Compartir resultado"));
        } catch (Exception unused) {
        }
    }

    public final void resetAreas() {
        this._resetSignal.i(D1.y_2.a);
    }
}
