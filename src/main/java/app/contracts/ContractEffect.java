/*
 * Empty root type extended by CallsInPlaceEffect, ReturnsEffect and ContractConditionBuilder.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface ContractEffect {
}
