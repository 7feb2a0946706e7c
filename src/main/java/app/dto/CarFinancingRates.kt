package app.dto

import kotlinx.serialization.Serializable

// Model
@Serializable(with = CarFinancingRatesSerializer::class)
data class CarFinancingRates(
    val minimumPrice: Long,
    val currency: String,
    val usedCarAnnualRate: Double,
    val newCarNoDepositRate: Double,
    val newCarWithDepositRate: Double,
    val newCarDepositThreshold: Int,
    val usedCarMinDepositPercentage: Int,
)
