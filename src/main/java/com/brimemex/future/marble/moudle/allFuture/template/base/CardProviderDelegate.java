/*
 * Maps string card types to adapter view types on top of ProviderDelegate's registry.
 */
package com.brimemex.future.marble.moudle.allFuture.template.base;

import d.b.a.a.a.a.c.g.a.a.holder.NullDataException;
import app.common.adapter.ProviderDelegate;
import d.b.a.a.a.a.c.g.a.a.adapter.ItemViewDelegate;

import java.util.HashMap;
import java.util.Map;

public class CardProviderDelegate extends ProviderDelegate {

    public Map<String, Integer> cardMap = new HashMap<String, Integer>();

    public int getCardViewType(String type) {
        if (cardMap.containsKey(type)) return cardMap.get(type);
        // Unregistered types fall back to view type 201.
        return 201;
    }

    public void registerProvider(String type, ItemViewDelegate provider) {
        if (provider == null) {
            throw new NullDataException("ItemProvider can not be null");
        }
        int viewType = provider.viewType();
        // The first provider for a view type is kept; a later provider with the same view type
        // only adds its name mapping.
        if (mItemProviders.get(viewType) == null) {
            mItemProviders.put(viewType, provider);
        }
        cardMap.put(type, provider.viewType());
    }

}
