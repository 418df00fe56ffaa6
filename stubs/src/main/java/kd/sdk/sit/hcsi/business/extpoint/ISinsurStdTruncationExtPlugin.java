/*
 * Stand-in for the tax SDK's extension point that truncates an amount by a code the product
 * does not know.
 */
package kd.sdk.sit.hcsi.business.extpoint;

public interface ISinsurStdTruncationExtPlugin {

    void onDataTruncationDeal(ItemDataEventArgs event);
}
