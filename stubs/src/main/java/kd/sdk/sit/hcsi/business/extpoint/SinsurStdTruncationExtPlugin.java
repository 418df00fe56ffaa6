/*
 * Stand-in for the tax SDK's default truncation plug-in: with no extension registered, an amount
 * under an unknown code is kept as it is.
 */
package kd.sdk.sit.hcsi.business.extpoint;

public class SinsurStdTruncationExtPlugin implements ISinsurStdTruncationExtPlugin {

    @Override
    public void onDataTruncationDeal(ItemDataEventArgs event) {
        event.setResultValue(event.getValue());
    }
}
