package app.listing2

import app.dto.ActionOnMyListing
import app.dto.ContactDetails
import app.dto.ListingActions
import app.dto.ListingPermissions
import app.dto.MyListingDisposition
import app.dto.MyListingInfo
import app.dto.MyListingLocation
import app.dto.MyListingProductInformation
import app.dto.MyListingStatus
import app.dto.PostedBy
import app.listing.dto.ListingResponseDto
import app.listing.mapper.localizedDescription
import app.listing.mapper.localizedName
import app.listing.mapper.toBadge
import app.listing.mapper.toContactDetails
import app.listing.mapper.toListingImage
import app.listing.mapper.toLocation
import app.listing.mapper.toPostedBy
import data.talrozo.dto.PermittedDispositionItemDto
import app.talrozo.TalroZoRepository
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import core.network.error.ApiCaller
import app.listings4.ListingApi
import kotlinx.coroutines.flow.Flow
import kotlinx.serialization.json.JsonElement

class ListingLoader(val api: ListingApi, val executor: ApiCaller, private val talroZoDataSource: TalroZoRepository, val userManager: ListingActions) {
    suspend fun loadListing(adId:Int) : Result<MyListingInfo?> {
        // The permitted actions snapshot is read before the network call, so the flags reflect
        // whatever that repository held at this moment, not a refresh triggered by this load.
        val talroZo = talroZoDataSource.latestAvailable()
        return when (val listingResult = executor.execute { api.getListing(adId) }) {
            is app.result.Loading -> Loading
            is app.result.Error -> Error(listingResult.exception)
            is app.result.Success -> {
                // Texts in language "l1" are taken from their L1 variants when those are present
                val lang = userManager.getKey()
                // A null response body still yields Success, carrying a null listing rather than
                // an Error.
                val listing = (listingResult.data as ListingResponseDto?)?.let { toMyListingInfo(it, lang, talroZo) }
                // Success wraps the mapped listing for every non-error, non-loading outcome.
                Success(listing)
            }
        }
    }


    /** One page of the seller's listings of [status] ("draft", ...): Loading, then Success with the ListingPage (ResponseMapper kind 4), or an Error. */
    @Suppress("UNCHECKED_CAST")
    fun getListings(page: Int, pageSize: Int, status: String?): Flow<Result<*>> =
        ListingFlowMapper(executor.executeAsFlow(loadItems(page, pageSize, status)), this, 4) as Flow<Result<*>>

    /** The permitted actions of each disposition that the listings are matched with. */
    suspend fun latestPermittedActions(): List<PermittedDispositionItemDto> = talroZoDataSource.latestAvailable()

    /** One listing of the seller as the my-listings screens show it, with its permitted actions. */
    fun toMyListingInfo(res: ListingResponseDto, lang: String, talroZo: List<PermittedDispositionItemDto>): MyListingInfo {
        val item = res.listing
        val dynamicFields = item?.dynamicData?.dynamicFields
        // firstOrNull() yields null status when platformListings is empty, and a null
        // list yields null status through the safe call as well.
        val detailsStatus = item?.platformListings?.firstOrNull()?.status
        val detailsDisposition = item?.platformListings?.firstOrNull()?.disposition
        // Permitted actions are matched to the listing by disposition slug against the
        // action slug; with no match, or a null disposition, every permission flag
        // below falls back to false and the listing action stays null.
        val matchingAction = talroZo.firstOrNull { it.slug == detailsDisposition?.slug }
        return MyListingInfo(id = item?.id ?: 0, externalId = item?.externalId ?: 0, userId = item?.postedBy?.id ?: 0, myListingImages =  item?.images?.mapNotNull { it?.toListingImage() }?: emptyList()
            , adUrl = if (lang == "l1" && !item?.urlL1.isNullOrEmpty()) {
                // The L1 variant is used only when lang is exactly "l1" and the L1
                // text is non-empty; an empty L1 string falls back to the default
                // text, which may itself become "".
                item?.urlL1?: ""
            } else {
                item?.url?:""
            },
            price = item?.price ?: 0L,
            myListingLocation =  item?.locationDto?.toLocation(lang)?: MyListingLocation(0, "", ""),
            description = if (lang == "l1" && !item?.descriptionL1.isNullOrEmpty()) {
                item?.descriptionL1?: ""
            } else {
                item?.description?:""
            },
            purpose = if (lang == "l1" && !item?.listingCategory?.purposeL1.isNullOrEmpty()) {
                item?.listingCategory?.purposeL1?:""
            } else {
                item?.listingCategory?.purpose?:""
            },
            status = MyListingStatus(id = detailsStatus?.id ?: 0, slug = detailsStatus?.slug ?: "", totalAds = 0,
                name = if (lang == "l1" && !detailsStatus?.nameL1.isNullOrEmpty()){
                    detailsStatus?.nameL1?: ""
                } else{
                    detailsStatus?.name?: ""
                }
            ),
            disposition = MyListingDisposition(id = detailsDisposition?.id ?: 0, slug = detailsDisposition?.slug ?: "",
                name = detailsDisposition?.localizedName(lang)?: "",
                description = detailsDisposition?.localizedDescription(lang)?:"",
                // canBePreviewed, canBeEdited, canBeDeleted, canBePublished,
                // canBeAutoRenewed, canShowStats, canBeShared
                myListingTalroZo = ListingPermissions(
                    matchingAction?.talroZo?.canBePreviewed ?: false,
                    matchingAction?.talroZo?.canBeEdited ?: false,
                    matchingAction?.talroZo?.canBeDeleted ?: false ,
                    matchingAction?.talroZo?.canBePublished ?: false,
                    matchingAction?.talroZo?.canBeAutoRenewed ?: false,
                    matchingAction?.talroZo?.canShowStats ?: false,
                    matchingAction?.talroZo?.canBeShared ?: false
                ),
                actionOnMyListing = matchingAction?.actionOnListing?.let {
                    // The action is built only when the matched action carries one, and
                    // its action string defaults to "" when absent.
                    ActionOnMyListing(
                        title = if (lang == "l1" && !it.titleL1.isNullOrEmpty()) {
                            it.titleL1 ?: ""
                        } else {
                            it.title ?: ""
                        },
                        action = it.action ?: ""
                    )
                },),
            myListingProductInformation = item?.platformListings?.firstOrNull()?.productsInformation ?.mapNotNull {
                // Products without a slug are dropped entirely rather than kept with
                // an empty slug, so the result list can be shorter than the source
                // list.
                if (it.slug.isNullOrBlank()) {
                    null
                }else{
                    MyListingProductInformation(
                        title = if (lang == "l1" && !it.titleL1.isNullOrEmpty()) {
                            it.titleL1 ?: ""
                        } else {
                            it.title ?: ""
                        }, slug = it.slug?: "", isApplied = it.isApplied ?: false,
                        isApplicable = it.isApplicable ?: false,
                        startDate = it.startDate ?: "",
                        endDate = it.endDate ?: "",
                    )
                }
            }?: emptyList(),
            contactDetails = item?.platformListings?.firstOrNull()?.contactDetails?.toContactDetails(lang)?: ContactDetails("",""),
            postedBy = item?.postedBy?.toPostedBy(lang)?: PostedBy(0, "", ""),
            postedAt = item?.platformListings?.firstOrNull()?.postedAt ?: "", createdAt = item?.platformListings?.firstOrNull()?.createdAt?:"", expiryDate = item?.platformListings?.firstOrNull()?.expiryDate?:"", dynamicFields = dynamicFields?.mapNotNull { (key, value) -> (value as? JsonElement)?.let { key to it } }?.toMap() ?: emptyMap(),
            source = item?.platformListings?.firstOrNull()?.source,
            myListingBadges = item?.platformListings?.firstOrNull()?.badges?.map { it.toBadge(lang) } ?: emptyList()
        )
    }
}
