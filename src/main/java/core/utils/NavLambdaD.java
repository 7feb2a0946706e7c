/*
 * Lazy producer whose invoke() returns a value picked by the kind fixed at construction. The value
 * is a message string, a serializer wrapped in a ValueHolder, an enum serializer, or a map
 * serializer. String cases return constants, while every other case builds a new object on each
 * invoke.
 */
package core.utils;

import kotlinx.serialization.internal.StringSerializer;
import serializers.InternalSerializers;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.LinkedHashMapSerializer;
import androidx.compose.runtime.ValueHolder;

import json.JsonElementSerializer;

import data.talrozo.dto.TalroZoMappingItemDtoSerializer;
import data.talrozo.dto.PermittedDispositionItemDtoSerializer;

import app.dto.BodyTypeDtoSerializer;
import app.dto.BreadcrumbsDtoSerializer;
import app.dto.FeaturesDtoSerializer;
import app.dto.HighlightedPointsDtoSerializer;
import app.dto.ImagesDtoSerializer;
import app.dto.ItemType;
import app.dto.ListingBadgeDtoSerializer;
import app.dto.MyListingImageSerializer;
import app.dto.MyListingProductInformationSerializer;
import app.dto.ProductsInformationSerializer;

import app.location2.LazyModel;

import app.storage.SdkUtils;

import checkout.response.AvailableChannelSerializer;
import checkout.response.CartDetailSerializer;

import functions.Producer;

public final class NavLambdaD implements Producer {
    public final int kind;

    public NavLambdaD(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 9 and 14 return fixed message strings, several of them ending in " : ".
        switch (this.kind) {
            case 0:
                return "Core_Utils getNetworkType() : ";
            case 1:
                return "Core_Utils hasPermission() : ";
            case 2:
                return "Core_Utils cancelPendingJobSchedulers() : ";
            case 3:
                return "Core_Utils getIntegratedModuleInfo : failed loading modules";
            case 4:
                return "Core_Utils isUserRegistered(): User registration is enabled, but the user is not registered.";
            case 5:
                return "Core_Utils isUserRegistered(): User registration is enabled, all checks passed.";
            case 6:
                return "Core_Utils isUserRegistered(): User registration is not enabled, the check is not required.";
            case 7:
                return "Core_Utils isGif() : ";
            case 8:
                return "Core_Utils jsonToMap() : ";
            case 9:
                return "Core_DeviceUtils getAndroidId()";
            case 10:
                // Kinds 10 to 13 and 18 to 28 wrap a serializer in a ValueHolder, always with 0 as
                // the second argument.
                return new ValueHolder(PermittedDispositionItemDtoSerializer.INSTANCE, 0);
            case 11:
                return new ValueHolder(TalroZoMappingItemDtoSerializer.INSTANCE, 0);
            case 12:
                // Kinds 12 and 13 pass the serializer through toNullableSerializer before boxing,
                // unlike the other ValueHolder cases.
                return new ValueHolder(SdkUtils.toNullableSerializer(AvailableChannelSerializer.INSTANCE), 0);
            case 13:
                return new ValueHolder(SdkUtils.toNullableSerializer(CartDetailSerializer.INSTANCE), 0);
            case 14:
                return "Core_AnalyticsParser trafficSourceToJson() : ";
            case 15:
                // The string passed here becomes the enum descriptor's serial name, so changing it
                // changes the name the serializer reports. The enum constants are passed in their
                // values() order.
                return InternalSerializers.createEnumSerializer("com.moengage.core.model.IntegrationPartner", LazyModel.values());
            case 16:
                return InternalSerializers.createEnumSerializer("core.model.CheckoutItemTypeEnum", ItemType.values());
            case 17:
                // Returns the companion's serializer directly, without a ValueHolder.
                return ItemType.Companion.serializer();
            case 18:
                return new ValueHolder(FeaturesDtoSerializer.INSTANCE, 0);
            case 19:
                return new ValueHolder(HighlightedPointsDtoSerializer.INSTANCE, 0);
            case 20:
                // Kinds 20 and 21 build identical holders.
                return new ValueHolder(IntSerializer.INSTANCE, 0);
            case 21:
                return new ValueHolder(IntSerializer.INSTANCE, 0);
            case 22:
                return new ValueHolder(BodyTypeDtoSerializer.INSTANCE, 0);
            case 23:
                return new ValueHolder(ImagesDtoSerializer.INSTANCE, 0);
            case 24:
                return new ValueHolder(ProductsInformationSerializer.INSTANCE, 0);
            case 25:
                return new ValueHolder(ListingBadgeDtoSerializer.INSTANCE, 0);
            case 26:
                return new ValueHolder(BreadcrumbsDtoSerializer.instance, 0);
            case 27:
                return new ValueHolder(MyListingImageSerializer.INSTANCE, 0);
            case 28:
                return new ValueHolder(MyListingProductInformationSerializer.instance, 0);
            default:
                // Any kind outside 0 to 28, negatives included, yields a LinkedHashMapSerializer
                // from String keys to JsonElement values.
                return new LinkedHashMapSerializer(StringSerializer.INSTANCE, JsonElementSerializer.INSTANCE, 1);
        }
    }
}
