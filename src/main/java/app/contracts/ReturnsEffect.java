/*
 * Empty effect type returned by ContractConditionBuilder.ifEffect.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface ReturnsEffect extends ContractEffect {
}
