/*
 * Runs one fixed no-argument action against a bound receiver, chosen by caseId. The actions toggle
 * or reset view-model state, forward drag and swipe callbacks, refill the post-ad form, close a
 * database and check the current thread. invoke casts the inherited receiver to the type its case
 * expects, so pairing a caseId with a receiver of another type fails with ClassCastException.
 * Cases 0, 24, 25 and 26 return a computed value and every other case returns Unit. The private
 * visitInactive helper is called only from case 2.
 */
package app.dispatch

import accountsettings.AccountViewModel
import qy.AdImage
import android.os.Looper
import androidx.lifecycle.u0_2
import app.auth.PasswordResetCoroutine
import app.auth.ResetPasswordViewModel
import app.ui.card.SwipeAnimationState
import app.carform.AddOrEditServiceViewModel
import app.carform.MaintenanceSettingsViewModel
import app.carform.MaintenanceViewModel
import app.carform.MaintenanceViewModel2
import form.event.EnableGenerateDescription
import drag.DragController
import app.dto.ContactDetails
import effect.AccountEffect
import app.form.ui.DescriptionInputUiModel
import app.form.ui.PhotosUiModel
import image.ImageState
import kotlinx.coroutines.flow.update
import app.postad.PostAdFormViewModel
import app.search.CarSearchViewModel

/**
 * Hands its arguments to the superclass in a different order (arity, flags, owner, receiver, name,
 * signature); caseId is the only state this class adds.
 */
class ReceiverInvoker(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val caseId: Int
) : kotlin.jvm.internal.j_2(arity, flags, owner, receiver, name, signature), () -> Any? {

    override fun invoke(): Any? {
        when (caseId) {
            0 -> return (receiver as CarSearchViewModel).buildFilter(null, null, null, null)
            1 -> {
                val vm = receiver as CarSearchViewModel
                vm.showFilters.value = !vm.showFilters.value
            }

            2 -> {
                val state = receiver as b2.i_2
                val previouslyFocusedNode = state.c
                val stack = state.d
                val roots = state.a
                val focusedNode = roots.g()

                // With no focused node, everything left in stack is set Inactive. If the focused
                // node's w flag is false, neither the walk nor visitInactive runs.
                if (focusedNode == null) {
                    visitInactive(stack)
                } else if (focusedNode.w) {
                    // V0 runs only when previouslyFocusedNode.c accepts the focused node; the walk
                    // below runs in both cases.
                    if (previouslyFocusedNode.c(focusedNode)) {
                        focusedNode.V0()
                    }
                    // Computed once before the walk, so every node that qualifies while the count
                    // is at most one receives this same value.
                    val nearestActiveAncestorInvalidator = focusedNode.U0()
                    if (!focusedNode.a_3.w) {
                        u2.a_2.b("visitAncestors called on an unattached node")
                    }
                    // Walks up the ancestors of the focused node and updates the focus targets still in the set
                    var node: w1.o_2? = focusedNode.a_3
                    var layoutNode: x2.f0_2? = x2.l_2.v(focusedNode)
                    var focusTargetCount = 0
                    while (layoutNode != null) {
                        // A chain is scanned only when the flags read from its P.p entry share a
                        // bit with 0x1400; other chains are skipped whole.
                        if (((layoutNode.P.p as w1.o_2).d and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet = node.c
                                if ((kindSet and 0x1400) != 0) {
                                    // The count rises before the check below, so the first node
                                    // carrying 0x400 sees 1. Example: the focused node has 0x400
                                    // and is in stack, so it gets
                                    // nearestActiveAncestorInvalidator; a higher node with 0x400
                                    // sees 2 and gets ActiveParent. Nodes with only 0x1000 met
                                    // before any 0x400 node see 0 and get the first value.
                                    if ((kindSet and 0x400) != 0) {
                                        focusTargetCount++
                                    }
                                    if (node is b2.g_2 && stack.c(node)) {
                                        if (focusTargetCount <= 1) {
                                            node.c0(nearestActiveAncestorInvalidator)
                                        } else {
                                            node.c0(b2.a0_2.ActiveParent)
                                        }
                                        stack.l(node)
                                    }
                                }
                                node = node.e
                            }
                        }
                        // Moves to the layout node returned by v() and restarts at the f entry of
                        // its chain; a null from v() ends the walk.
                        layoutNode = layoutNode.v()
                        val chain = layoutNode?.P
                        node = if (chain != null) chain.f as x2.v1_2 else null
                    }
                    visitInactive(stack)
                }
                // roots.d() runs after either branch when no node is focused any more or
                // roots.c.U0() gives Inactive.
                if (roots.g() == null || roots.c.U0() == b2.a0_2.Inactive) {
                    roots.d()
                }

                // These b() calls and the reset of e run on every path through case 2.
                previouslyFocusedNode.b()
                stack.b()

                // Reset the state
                state.e = false
            }

            // Cases 3 to 5 and 6 to 8 reach the same three DragController callbacks.
            3 -> (receiver as DragController).onDragStart()
            4 -> (receiver as DragController).onDragEnd()
            5 -> (receiver as DragController).onDragCancel()
            6 -> (receiver as DragController).onDragStart()
            7 -> (receiver as DragController).onDragEnd()
            8 -> (receiver as DragController).onDragCancel()
            9 -> {
                val vm = receiver as ResetPasswordViewModel
                // Launches PasswordResetCoroutine in the scope from u0_2.h(vm) only when cv.j_2.k0
                // returns false for the token; otherwise the case does nothing.
                if (!cv.j_2.k0(vm.token)) {
                    fv.c0_2.B(u0_2.h(vm), null, null, PasswordResetCoroutine(vm, null, 0), 3)
                }
            }

            10 -> {
                val vm = receiver as AddOrEditServiceViewModel
                // update retries the copy if another writer changes carInfo in between. The four
                // positional nulls clear the first four fields, and later fields keep their
                // values.
                vm.carInfo.update { it.copy(null, null, null, null) }
                vm.makeQuery.value = ""
                vm.modelQuery.value = ""
            }

            11 -> {
                val vm = receiver as AddOrEditServiceViewModel
                // Keeps the first two fields, clears the third and leaves the rest as they are.
                vm.carInfo.update { it.copy(it.component1(), it.component2(), null) }
            }

            12 -> {
                (receiver as AddOrEditServiceViewModel).carInfo.update {
                    // Keeps the first six fields and clears only the seventh.
                    it.copy(
                        it.component1(),
                        it.component2(),
                        it.component3(),
                        it.component4(),
                        it.component5(),
                        it.component6(),
                        null
                    )
                }
            }

            13 -> {
                val vm = receiver as AddOrEditServiceViewModel
                vm.carInfoFlow.j(null)
            }

            14 -> (receiver as MaintenanceViewModel).toggleExpanded()
            15 -> {
                val vm = receiver as MaintenanceViewModel2
                vm.uiState.update {
                    // Copies the first nine fields and clears the tenth.
                    it.copy(
                        it.component1(),
                        it.component2(),
                        it.component3(),
                        it.component4(),
                        it.component5(),
                        it.component6(),
                        it.component7(),
                        it.component8(),
                        it.component9(),
                        null
                    )
                }

            }

            16 -> {
                (receiver as MaintenanceViewModel2).let {
                    it.reset()
                }
            }

            17 -> {
                val vm = receiver as MaintenanceViewModel2
                vm.uiState.update {
                    // Clears the seventh and eighth fields and keeps the first six.
                    it.copy(
                        it.component1(),
                        it.component2(),
                        it.component3(),
                        it.component4(),
                        it.component5(),
                        it.component6(),
                        null,
                        null
                    )
                }
            }

            18 -> {
                val vm = receiver as MaintenanceSettingsViewModel
                // isLoading is inverted before toggleExpanded runs, so both change on each call.
                vm.isLoading.update { !vm.isLoading.value }
                vm.toggleExpanded()
            }

            19 -> (receiver as MaintenanceSettingsViewModel).toggleExpanded()
            20 -> (receiver as MaintenanceSettingsViewModel).pager.c()
            21 -> (receiver as PostAdFormViewModel).reloadForm()
            22 -> {
                val vm = receiver as PostAdFormViewModel
                // The user's mobile, if any, replaces the phone in the contact details and keeps
                // the name. With no user or no mobile, the listing is used as it is.
                val userMobile = vm.userManager.currentUser()?.mobile
                val listingInfo = vm.imagesState.value

                if (listingInfo != null) {
                    val updatedListing = if (userMobile != null) {
                        listingInfo.copy(
                            contactDetails = ContactDetails(listingInfo.contactDetails.name, userMobile)
                        )
                    } else {
                        listingInfo
                    }
                    // The form is rebuilt only when both the listing and the draft ad exist.
                    val currentAdUiModel = vm.draftAd.value
                    if (currentAdUiModel != null) {
                        val enabledFields =
                            currentAdUiModel.formUiModels.toMutableList()
                                .map { formModel ->
                                    when (formModel) {
                                        is PhotosUiModel -> {
                                            // Each listing image becomes an AdImage already in the
                                            // Success state, marked as cover when main equals 1. A
                                            // null image list gives an empty photos list.
                                            val adImages = buildList {
                                                updatedListing.myListingImages?.forEach {
                                                    add(
                                                        AdImage(
                                                            id = it.imageId,
                                                            uuid = it.uuid,
                                                            state = ImageState.Success,
                                                            url = it.size.url,
                                                            isCoverPhoto = it.main == 1
                                                        )
                                                    )
                                                }
                                            }
                                            formModel.copy(photos = adImages)
                                        }

                                        else -> formModel.prefill(vm.formFields, updatedListing)
                                    }
                                }

                        val mutableList = enabledFields.toMutableList()
                        // Each model with dependent keys gets (index, model) pairs from
                        // updatedDependentFields, and they are written back by index. A model
                        // replaced at a later index is the one the loop reads when it reaches that
                        // index.
                        mutableList.forEachIndexed { _, model ->
                            if (model.dependentFieldKeys().isNotEmpty()) {
                                val changes = PostAdFormViewModel.updatedDependentFields(
                                    mutableList,
                                    model.dependentFieldKeys(),
                                    model.currentValue()
                                )
                                changes.forEach {
                                    mutableList[it.first] = it.second
                                }
                            }
                        }

                        // Whether description generation is allowed is judged on the finished
                        // list. The description model, if present, receives it through
                        // EnableGenerateDescription and is replaced in place.
                        val description = PostAdFormViewModel.canGenerateDescription(mutableList)
                        mutableList.firstOrNull { it is DescriptionInputUiModel }?.let {
                            it as DescriptionInputUiModel
                            val updateDescription =
                                EnableGenerateDescription(it.formKey, description)
                            val updated = it.onEvent(updateDescription)

                            val index = mutableList.indexOf(it)
                            mutableList[index] = updated
                        }
                        // Stores the models, then validates the same list.
                        vm.updateFormModels(mutableList)
                        vm.validateForm(mutableList)

                    }
                }

                // Runs on every path, also when the listing or the draft is missing.
                vm.reloadForm()
            }

            23 -> {
                val database = receiver as k6.v_2
                // Calls fv.c0_2.h on database.a and database.j() before closing the connections. A
                // null h connection is skipped.
                fv.c0_2.h(database.a, null)
                database.j()
                val connectionManager = database.e
                (connectionManager.g as m6.b_2).close()
                (connectionManager.h as u6.d_2?)?.close()
            }

            24 -> {
                val name = Thread.currentThread().name
                // Returns the result of cv.j_2.Z for the thread name and this prefix, with false
                // as the third argument. Case 25 does the same with the blocking prefix.
                return cv.j_2.Z(name, "Firebase Background Thread #", false)
            }

            25 -> {
                val name = Thread.currentThread().name
                return cv.j_2.Z(name, "Firebase Blocking Thread #", false)
            }

            // True on any thread other than the main looper's.
            26 -> return !Looper.getMainLooper().isCurrentThread
            27 -> (receiver as SwipeAnimationState).onDragEnd()
            28 -> (receiver as SwipeAnimationState).onDragEnd()
            else -> (receiver as AccountViewModel).emitEffect(AccountEffect.AccountCleared)
        }
        // Reached by every case that does not return early, including the else, which emits
        // AccountCleared for caseId 29 and any unmatched id.
        return Unit
    }

    // Sets every focus target still left in the set to inactive.
    private fun visitInactive(stack: s.h0_2<*>) {
        // Reads the arrays directly. Each Long in a covers eight one-byte slots, and slot j of
        // group i is element i * 8 + j of b.
        val elements = stack.b
        val metadata = stack.a
        // The final Long of a is never scanned, so with fewer than two entries nothing is visited.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var i = 0
            while (true) {
                var word = metadata[i]
                // A group is skipped only when each of its bytes has the top bit set and the
                // lowest bit clear; otherwise its bytes are checked one by one.
                if ((word.inv() shl 7) and word and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                    // count is 8 for groups before lastIndex and 7 at lastIndex. With i = 2 and
                    // lastIndex = 3, ~(−1) = 0 shifts to 0, giving 8. With i = lastIndex, ~0 = −1
                    // shifts to 1, giving 7.
                    val count = 8 - ((i - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A byte below 128, with its top bit clear, marks a filled slot, and that
                        // element is set Inactive.
                        if ((word and 0xFFL) < 128L) {
                            (elements[(i shl 3) + j] as b2.g_2).c0(b2.a0_2.Inactive)
                        }
                        word = word shr 8
                    }

                    // Only the group at lastIndex has count 7, so the scan ends here; if that
                    // group was skipped, the check below ends it instead.
                    if (count != 8) {
                        break
                    }
                }
                if (i == lastIndex) {
                    break
                }
                i++
            }
        }
    }
}
