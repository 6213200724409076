package tmpdebug
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.xmlpull.v1.XmlPullParser
@RunWith(RobolectricTestRunner::class)
class FpDebugTest {
    @Test fun debug() {
        val c: Context = ApplicationProvider.getApplicationContext()
        val info = c.packageManager.resolveContentProvider("com.optisuite.officepro.fileprovider", PackageManager.GET_META_DATA)
        println("INFO " + info + " meta=" + info?.metaData + " keys=" + info?.metaData?.keySet())
        val p = info!!.loadXmlMetaData(c.packageManager, "android.support.FILE_PROVIDER_PATHS")
        println("PARSER " + p)
        var t = p!!.next()
        while (t != XmlPullParser.END_DOCUMENT) { if (t == XmlPullParser.START_TAG) println("TAG " + p.name + " name=" + p.getAttributeValue(null, "name") + " path=" + p.getAttributeValue(null, "path") + " count=" + p.attributeCount + " a0=" + (if (p.attributeCount>0) p.getAttributeName(0) else "")); t = p.next() }
        println("FILES " + c.filesDir.canonicalPath)
    }
}
