// Stand-in for MyCard's SDK constants (billing, not had here): the key of the pay screen's result.
package tw.com.mycard.paymentsdk.baseLib;

public class Config {
    public static final String PaySDK_Result = "PaySDK_Result";
}
