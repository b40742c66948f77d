/*
 * Connects a Flutter screen to in-app billing and a reporting helper over one method channel.
 * onCreate creates the BillingProcessor, stores a "shownot" preference when the launch intent
 * carries kod "1", and registers a handler that branches on the method name sent from Dart. A
 * purchase starts in the "buy_buy" branch, its result comes back through onActivityResult to the
 * processor, and onProductPurchased then notifies Dart. bps is released in onDestroy.
 */
package rendania.ru.tadzvid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.preference.PreferenceManager
import android.widget.Toast
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import io.flutter.embedding.android.FlutterActivity
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class MainActivity :  FlutterActivity(),
    BillingProcessor.IBillingHandler {
 /**
  * Incoming calls and outgoing invokeMethod calls both use this name, so the Dart side must use
  * the same string.
  */
 private  var CHANNEL =  "com.flutter.epic/epic";
    var sku: String = "medina2"
    /**
     * Null until onCreate. Later methods dereference it with !!, so they depend on onCreate having
     * run first.
     */
    var bps: BillingProcessor? = null

    override fun configureFlutterEngine(flutterEngine: io.flutter.embedding.engine.FlutterEngine) {
        io.flutter.plugins.GeneratedPluginRegistrant.registerWith(flutterEngine)
    }
    /**
     * The billing library calls this after a successful purchase. It sends Dart the same
     * "collflutter_true" call that the buy_buy branch sends when the item is already owned.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {
        Toast.makeText(this, "Yes", Toast.LENGTH_LONG).show()
            MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, CHANNEL).invokeMethod( "collflutter_true",null)
        MyJavaClass().reportNoty("Купили мединский курс")
    }
    fun setset(context: Context)  {
    }



    override fun onPurchaseHistoryRestored() {
    }

    override fun onBillingError(errorCode: Int, error: Throwable?) {
    }

    override fun onBillingInitialized() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bps = BillingProcessor(this, null, this)

       // A launch with kod "1" sets shownot to "true", and a later "shown" call from Dart reports
       // that back.
       if ((intent.hasExtra("kod"))&&(intent.getStringExtra("kod")=="1")) {
           System.out.print("Реально открыл сообщение")
           MyJavaClass().reportNoty("Реально открыл сообщение")
           PreferenceManager.getDefaultSharedPreferences(context).edit().putString("shownot","true").apply()
       }

        // Channel used to send calls back to the Flutter side
        val channel = MethodChannel(flutterEngine!!.dartExecutor.binaryMessenger, CHANNEL)

        // getFlutterView returns the same messenger as channel. Each branch is a separate if, so
        // one method name can match several branches, and result.success(null) is sent for every
        // call, including unknown ones.
        MethodChannel(getFlutterView(), CHANNEL) .setMethodCallHandler {
                methodCall, result ->
            if (methodCall.method == "screen3"){
                MyJavaClass().reportNoty("Перешел с 3 screen new")}
            if (methodCall.method == "shown" ){
                // Any value other than "true" sends nothing back, including the default when the
                // key is unset or the value written by showfalse.
                val shownot: String? = PreferenceManager.getDefaultSharedPreferences(context).getString("shownot", "default_value")
                if (shownot== "true"){
                    channel.invokeMethod( "shown",null)
                }
            }
            if (methodCall.method == "showfalse" ){
                 PreferenceManager.getDefaultSharedPreferences(context).edit().putString("shownot","dsfa").apply()
            }

            if (methodCall.method == "noti"){
              MyJavaClass().notyfi(context)
                System.out.print("yes its done")
            }

            if (methodCall.method == "buy_buy"){
                System.out.print("покуптка купить")

   // purchase only starts the billing flow, and its outcome arrives later through onActivityResult
   // and onProductPurchased. The isPurchased check below therefore reflects ownership the
   // processor already knows, such as an earlier purchase.
   bps!!.purchase(this@MainActivity, sku)

                if (bps!!.isPurchased(sku)){
                    channel.invokeMethod( "collflutter_true",null)
                    Toast.makeText(this, "Успешно восстановлено", Toast.LENGTH_SHORT).show()

                }else{
                    Toast.makeText(this, "Заказ", Toast.LENGTH_SHORT).show()


                }
            }
            // Any method name containing this substring is passed unchanged to reportNoty.
            if (methodCall.method.contains("мой")){
                MyJavaClass().reportNoty(methodCall.method)
            }
            result.success(null)


        }
    }
  fun getFlutterView(): BinaryMessenger {
        return flutterEngine!!.dartExecutor.binaryMessenger
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results that the billing processor does not handle go to the default handler.
        if (!bps!!.handleActivityResult(requestCode, resultCode, data)) super.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    override fun onDestroy() {
        // The null check means bps is released only if onCreate got far enough to create it.
        if (bps != null) bps!!.release()
        super.onDestroy()
    }
}
