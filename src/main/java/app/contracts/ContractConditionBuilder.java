/*
 * Condition builder that is itself a ContractEffect, so it can be used as an effect directly. Its
 * one method, ifEffect, maps a boolean to a ReturnsEffect.
 */
package app.contracts;

import kotlin.SinceKotlin;
import kotlin.internal.ContractsDsl;

import org.jetbrains.annotations.NotNull;

@ContractsDsl
@ExperimentalContractApi
@SinceKotlin(
        version = "1.3"
)
public interface ContractConditionBuilder
        extends ContractEffect {
    @ContractsDsl
    @ExperimentalContractApi
    @NotNull
    ReturnsEffect ifEffect(boolean value);
}
