/*
 * Empty contract effect type returned by ContractScope.callsInPlace.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface CallsInPlaceEffect extends ContractEffect {
}
