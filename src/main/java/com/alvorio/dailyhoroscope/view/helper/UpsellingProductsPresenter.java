/*
 * Works on catalogue JSON cached in shared preferences. setUpUpsellingCombo reads comboJsonData
 * and writes upselling_config, an object keyed by product sku whose arrays list the combos
 * containing that sku along with their languages. getUpsellingList reads one key of that config
 * and filters it by language, so it finds nothing until setUpUpsellingCombo has run.
 * setUpDefaultProduct looks a sku up in the reports data and then the transit data, flattens it
 * with isProductExist and saves it as default_selected_product.
 */
package com.alvorio.dailyhoroscope.view.helper;

import android.content.Context;

import com.alvorio.dailyhoroscope.data.preference.SharedPreferenceMethods;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpsellingProductsPresenter {
    /**
     * Every read uses mContext. mActivity is set only by the two-argument constructor and is the
     * context setUpDefaultProduct writes with.
     */
    private Context mContext;
    private androidx.appcompat.app.AppCompatActivity mActivity;

    public UpsellingProductsPresenter(androidx.appcompat.app.AppCompatActivity mContext,Context context) {
        this.mActivity = mContext;
        this.mContext = context;
    }

    public UpsellingProductsPresenter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Returns an empty list when the config is empty, the product has no key or parsing fails.
     * Language matching is a substring test on availablelanguages, so an empty language matches
     * every combo.
     */
    public ArrayList<String> getUpsellingList(String product, String language){
        ArrayList<String> upsellingList = new ArrayList<>();

        if(!SharedPreferenceMethods.getFromSharedPreference(mContext, "upselling_config").equals("")) {
            try {
                JSONObject jsonResult = new JSONObject(SharedPreferenceMethods.getFromSharedPreference(mContext, "upselling_config"));
                Iterator keys = jsonResult.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    if (key.equals(product)) {
                        JSONArray valueArray = jsonResult.getJSONArray(key);
                        for (int index = 0; index < valueArray.length(); index++) {
                            JSONObject comboObject = valueArray.getJSONObject(index);
                           if(comboObject.getString("availablelanguages").contains(language)){
                                   upsellingList.add(comboObject.getString("comboName"));
                           }
                        }
                        // JSON object keys are unique, so the search stops at the first match.
                        break;
                    }
                }
            } catch (Exception ignored) {
            }
        }
        return upsellingList;
    }

    // Builds a map from each product sku to the combos that contain it
    public void setUpUpsellingCombo(){
        String comboJsonData = SharedPreferenceMethods.getFromSharedPreference(mContext, "comboJsonData");
        if(!comboJsonData.equals("")) {
            try {
                JSONObject administrationLevel = new JSONObject();
                JSONObject success = new JSONObject(comboJsonData);
                JSONObject products = new JSONObject(success.getString("products"));
                Iterator keys = products.keys();
                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    JSONObject valueObject = products.getJSONObject(key);
                    // Each combo's product field is parsed as an array of skus, and the combo's
                    // name is its key in products.
                    JSONArray valueArray = new JSONArray(valueObject.getString("product"));

                    for(int index = 0; index < valueArray.length(); index++){
                        JSONArray jsonArray = new JSONArray();
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("comboName",key);
                        // The language list comes from availablelangs if present, otherwise from
                        // availableLanguages. A combo with neither throws and abandons the whole
                        // rebuild before anything is written.
                        if (valueObject.has("availablelangs")) {
                            jsonObject.put("availablelanguages",valueObject.getString("availablelangs"));
                        }else{
                            jsonObject.put("availablelanguages",valueObject.getString("availableLanguages"));
                        }
                        // For a sku seen before, its earlier entries are copied into a new array,
                        // this combo is appended and put replaces the old array. For example, a
                        // sku in C1 and then C2 ends as [C1, C2].
                        if(administrationLevel.has(valueArray.getString(index))){
                            JSONArray prevArray = administrationLevel.getJSONArray(valueArray.getString(index));
                            for(int i = 0 ; i < prevArray.length(); i++){
                                JSONObject jsonObject1 = new JSONObject(prevArray.getString(i));
                                JSONObject previousObject = new JSONObject();
                                previousObject.put("comboName",jsonObject1.getString("comboName"));
                                previousObject.put("availablelanguages",jsonObject1.getString("availablelanguages"));
                                jsonArray.put(previousObject);
                            }
                            jsonArray.put(jsonObject);
                        }else{
                            jsonArray.put(jsonObject);
                        }
                        administrationLevel.put(valueArray.getString(index),jsonArray);
                    }
                }
                // Replaces any earlier upselling_config as a whole.
                SharedPreferenceMethods.setToSharedPreference(mContext,"upselling_config", administrationLevel.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns a JSON object whose sku is always set. The other fields are set only if every read
     * succeeds, and any missing key, including appDiscount, couponDiscount or imagePath.wide,
     * leaves only the sku. toPay is price minus discount, appDiscount and couponDiscount, for
     * example 900 - 100 - 50 - 0 = 750.
     */
    public JSONObject isProductExist(JSONObject products,String productSku,String skuName){
        JSONObject selectedProductObject = new JSONObject();
        try {
            selectedProductObject.put("sku",productSku);
            JSONObject jsonObject = products.getJSONObject(skuName);
            String nameKey = jsonObject.getString("name");
            String basePriceKey = jsonObject.getString("price");
            String defaultDiscountKey = jsonObject.getString("discount");
            String appDiscountKey = jsonObject.getString("appDiscount");
            String couponDiscountKey = jsonObject.getString("couponDiscount");
            int finalPriceKey = (Integer.parseInt(basePriceKey) - (Integer.parseInt(defaultDiscountKey) + Integer.parseInt(appDiscountKey) + Integer.parseInt(couponDiscountKey)));
            JSONObject imagePath = jsonObject.getJSONObject("imagePath");
            String imageUrl = imagePath.getString("wide");
            selectedProductObject.put("name",nameKey);
            selectedProductObject.put("imageUrl",imageUrl);
            selectedProductObject.put("price",basePriceKey);
            selectedProductObject.put("discount",defaultDiscountKey);
            selectedProductObject.put("appDiscount",appDiscountKey);
            selectedProductObject.put("couponDiscount",couponDiscountKey);
            selectedProductObject.put("toPay",String.valueOf(finalPriceKey));
        } catch (Exception ignored) {
        }

        return selectedProductObject;
    }

    /**
     * The transit data is parsed only when the reports data lacks the sku. An empty or unparsable
     * transit string throws and skips the save, while a transit miss saves an empty object.
     */
    public void setUpDefaultProduct(String productSku){
        JSONObject selectedProductObject = new JSONObject();
        try {
            boolean shouldExecuteNewMethod = false;
            String reportsJsonData = SharedPreferenceMethods.getFromSharedPreference(mContext, "reportsJsonData");
            String transitJsonData = SharedPreferenceMethods.getFromSharedPreference(mContext, "transitJsonData");

            String skuName;
            if(!reportsJsonData.equals("")) {
                JSONObject success = new JSONObject(reportsJsonData);
                JSONObject products = success.getJSONObject("products");
                Iterator keys = products.keys();
                while (keys.hasNext()) {
                    skuName = (String) keys.next();
                    if (skuName.equals(productSku)) {
                        selectedProductObject = isProductExist(products,productSku,skuName);
                        shouldExecuteNewMethod = true;
                        break;
                    }
                }
            }
            if(!shouldExecuteNewMethod) {
                JSONObject success = new JSONObject(transitJsonData);
                JSONObject products = success.getJSONObject("products");
                Iterator keys = products.keys();
                while (keys.hasNext()) {
                    skuName = (String) keys.next();
                    if (skuName.equals(productSku)) {
                        selectedProductObject = isProductExist(products,productSku,skuName);
                        break;
                    }
                }
            }
            // The object is saved even when it holds only the sku because isProductExist stopped
            // partway.
            SharedPreferenceMethods.setToSharedPreference(mActivity, "default_selected_product", selectedProductObject.toString());
        }catch (Exception ignored){
        }
    }
}
