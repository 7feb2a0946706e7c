/*
 * Hands one fixed value, chosen by kind, to the onResult callback and returns Unit, turning a
 * one-argument handler into a no-argument callback. Kind 0 sends SortFilter.POPULAR. Kinds 1 and
 * 13 send false and kind 12 sends true. Kinds 2 through 8 send the integers 6, 12, 1, 2, 3, 4 and
 * 5. Kinds 9 to 11 send the DefaultKey, PriceRangeOption and YearRangeOption singletons. Nothing
 * is kept between calls, so each call emits again.
 */
package app.home2;

import core.model.SortFilter;
import app.postad.event.PriceRangeOption;
import app.postad.event.YearRangeOption;
import form.event.DefaultKey;
import form.event.DismissErrorDialog;
import form.event.DismissStaleDraftBottomSheet;
import form.event.HideCameraPermissionRationale;
import form.event.HideGalleryPermissionRationale;
import form.event.HideImageUploadBottomSheet;
import form.event.HideOtherColorInputBottomSheet;
import form.event.OnSubmit;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConstantEmitter implements Function0 {
    public final int kind;
    public final Function1 onResult;

    /**
     * kind is not range-checked. onResult must accept whatever value its kind sends, because the
     * raw Function1 type leaves any type check to onResult itself.
     */
    public ConstantEmitter(int kind, Function1 onResult) {
        this.kind = kind;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:

                // The default sort order of a car search.
                this.onResult.invoke(SortFilter.POPULAR);
                return Unit.INSTANCE;
            case 1:

                // Kinds 1 and 13 send the same Boolean.FALSE but are separate branches, so editing
                // one leaves the other unchanged.
                this.onResult.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2: {
                // Kinds 2 and 3 yield 6 and 12, out of step with kinds 4 to 8, which yield 1 to 5.
                // For example, kind 5 sends 2, so the kind number is not the value sent.
                Integer value = 6;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 3: {
                Integer value = 12;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 4: {
                Integer value = 1;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 5: {
                Integer value = 2;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 6: {
                Integer value = 3;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 7: {
                Integer value = 4;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 8: {
                Integer value = 5;
                this.onResult.invoke(value);
                return Unit.INSTANCE;
            }
            case 9:

                this.onResult.invoke(DefaultKey.INSTANCE);
                return Unit.INSTANCE;
            case 10:

                this.onResult.invoke(PriceRangeOption.INSTANCE);
                return Unit.INSTANCE;
            case 11:

                this.onResult.invoke(YearRangeOption.INSTANCE);
                return Unit.INSTANCE;
            case 12:

                // Kind 12 is the only kind that sends true.
                this.onResult.invoke(Boolean.TRUE);
                return Unit.INSTANCE;
            case 13:

                this.onResult.invoke(Boolean.FALSE);
                return Unit.INSTANCE;
            case 14:

                // Kinds 14 to 20 are the post-ad form's one-off intents (the sheets' dismissals and
                // the submit); any kind above 20 falls through to the empty string.
                this.onResult.invoke(HideGalleryPermissionRationale.INSTANCE);
                return Unit.INSTANCE;
            case 15:

                this.onResult.invoke(HideCameraPermissionRationale.INSTANCE);
                return Unit.INSTANCE;
            case 16:

                this.onResult.invoke(HideImageUploadBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            case 17:

                this.onResult.invoke(HideOtherColorInputBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            case 18:

                this.onResult.invoke(OnSubmit.INSTANCE);
                return Unit.INSTANCE;
            case 19:

                this.onResult.invoke(DismissStaleDraftBottomSheet.INSTANCE);
                return Unit.INSTANCE;
            case 20:

                this.onResult.invoke(DismissErrorDialog.INSTANCE);
                return Unit.INSTANCE;
            default:

                this.onResult.invoke("");
                return Unit.INSTANCE;
        }
    }
}
