/*
 * Renders a developer settings screen from a view model's state: a scrollable list of features
 * with a bottom apply button. DeveloperScreen collects viewState and picks a row composable for
 * each feature from the size and content of its availableValues. Every edit goes back through
 * viewModel.setFeatureValue as a key string and a value string. The apply button only invokes the
 * caller's callback and does not read the state itself. Rows keep local UI state (typed text, or
 * whether the menu is open), while the shown current value comes from the feature.
 */
package ru.torletor.lentochka.view.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ru.torletor.lentochka.presentation.developer.DeveloperViewModel
import ru.torletor.lentochka.presentation.developer.model.DeveloperFeature
import ru.zenvano.android.utkonoid.R

@Composable
fun DeveloperScreen(
    viewModel: DeveloperViewModel,
    onApplyCallback: () -> Unit
) {
    // collectAsState recomposes the screen on each new viewState, so a value sent through
    // setFeatureValue appears here only once the view model publishes an updated state.
    val state by viewModel.viewState.collectAsState()

    Column(
        modifier = Modifier.background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val scrollState = rememberLazyListState()

        // Weights are relative among weighted children, so with 0.89 here and 0.1 on the button
        // the list gets about 0.89/0.99 ≈ 90% of the column height and the button about 10%.
        LazyColumn(state = scrollState,
            contentPadding = PaddingValues(bottom = 15.dp),
            modifier = Modifier
                .weight(0.89f)
                .padding(20.dp)) {
            // No item key is given, so per-row remembered state is tied to the row's position in
            // the list.
            items(state.features) { item ->
                when {
                    // With exactly one available value there is nothing to choose from, so the
                    // value is entered as free text.
                    item.availableValues.size == 1 -> {
                        FeatureItemWithoutAvailableValues(
                            feature = item
                        ) { key, value ->
                            viewModel.setFeatureValue(key, value)
                        }

                    }
                    // Elements are compared with the Boolean true, so a list such as [true, false]
                    // gets a dropdown with the default 0.9 title weight, leaving 0.1 of the row
                    // for the short value.
                    item.availableValues.any { any -> any == true } -> {
                        FeatureItemWithAvailableValues(feature = item,
                            onClickListener = { featureName: String, featureValue: String ->
                                viewModel.setFeatureValue(
                                    featureName,
                                    featureValue
                                )
                            })
                    }
                    else -> {
                        // Every other list, e.g. several strings, gets a 0.6/0.4 split so longer
                        // values have room; an empty list also lands here and opens an empty menu.
                        FeatureItemWithAvailableValues(
                            feature = item,
                            featureTitleWeight = 0.6f,
                            onClickListener = { featureName: String, featureValue: String ->
                                viewModel.setFeatureValue(
                                    featureName,
                                    featureValue
                                )
                            })
                    }
                }
            }
        }
        // The button does not forward feature values; applying them is left to onApplyCallback.
        ApplyButton(modifier = Modifier
            .weight(0.1f),
            onClickListener = {
                onApplyCallback()
            })
    }
}

@Composable
fun ApplyButton(modifier: Modifier = Modifier, onClickListener: () -> Unit) {

    Row(horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = modifier.fillMaxWidth()) {

        Button(
            onClick = { onClickListener() },
            colors = ButtonDefaults.buttonColors(backgroundColor = colorResource(id = R.color.primaryColor))
        ) {
            Text(text = "Применить")
        }
    }
}


/**
 * Shows a bold title, an optional description and a single-line text field, and reports the
 * feature key with the entered text.
 */
@Composable
fun FeatureItemWithoutAvailableValues(
    feature: DeveloperFeature<*>,
    featureTitleWeight: Float = 0.9f,
    onClickListener: (String, String) -> Unit,
) {
    Column(
        Modifier.padding(bottom = 15.dp),
        Arrangement.Top,
        Alignment.Start
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Text(
                text = feature.key,
                fontWeight = FontWeight.Bold,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(featureTitleWeight),
                style = MaterialTheme.typography.body1.copy(color = Color.Black)
            )
        }

        // The description is shown only when it is non-empty.
        if (feature.description.isNotEmpty()) {
            Text(
                text = feature.description, modifier = Modifier
                    .padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.Gray),
            )
        }


        // The initial text comes from feature.value only on first composition and is restored
        // after configuration changes, so a later change to feature.value does not replace what
        // was typed.
        var textState by rememberSaveable { mutableStateOf(feature.value.toString()) }
        val options: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Done)

        // onValueChange updates local state and then reports the new text, so the view model gets
        // every intermediate edit: typing "12" sends "1" and then "12". The Done action sends the
        // same text again.
        TextField(
            value = textState,
            onValueChange = {
                textState = it
                onClickListener(feature.key, textState.toString())
            },
            keyboardOptions = options,
            keyboardActions = KeyboardActions(onDone = {
                onClickListener(feature.key, textState.toString())
            }),
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            singleLine = true,
            colors = TextFieldDefaults.textFieldColors(
                textColor = colorResource(id = R.color.full_black),
                backgroundColor = colorResource(id = R.color.light_grey_background),
                cursorColor = Color.Black,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
    }


}


/**
 * Shows the title and current value on one row; tapping the value opens a menu of availableValues,
 * and choosing a different one reports it as a string.
 */
@Composable
fun FeatureItemWithAvailableValues(
    feature: DeveloperFeature<*>,
    featureTitleWeight: Float = 0.9f,
    onClickListener: (String, String) -> Unit,
) {
    // Plain remember is used, so an open menu is closed again after a configuration change.
    var expanded by remember { mutableStateOf(false) }
    Column(Modifier.padding(bottom = 15.dp),
    ) {
        Row(modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.Top) {

            Text(
                text = feature.key,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .weight(featureTitleWeight)
                    .padding(end = 10.dp),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.body1.copy(color = Color.Black)
            )

            // The value column takes the rest of the row: 0.1 with the default title weight, 0.4
            // when the caller passes 0.6.
            Column(modifier = Modifier.weight(1f - featureTitleWeight)) {
                Text(text = feature.value.toString(),
                    textAlign = TextAlign.End,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable { expanded = !expanded })
                // The menu is placed inside the value column, so it opens from the tapped value.
                DropdownMenu(
                    expanded,
                    onDismissRequest = { expanded = false }) {
                    feature.availableValues.forEach {
                        // The chosen item and the current value are compared by their string
                        // forms, and an unchanged choice is not reported; the menu toggles closed
                        // in both cases.
                        DropdownMenuItem(onClick = {
                            if (it.toString() != feature.value.toString()) {
                                onClickListener(feature.key, it.toString())
                            }
                            expanded = !expanded
                        }) {
                            // The item matching the current value is drawn gray to mark it as
                            // selected.
                            Text(it.toString(),
                                color = if (it.toString() == feature.value.toString()) Color.Gray else Color.Black)
                        }

                        // Items are compared with the last element by equality, so a divider goes
                        // after every item except one equal to the last.
                        if (it != feature.availableValues.last()) {
                            Divider()
                        }
                    }
                }
            }
        }
        // The description goes below the title/value row and is skipped when empty.
        if (feature.description.isNotEmpty()) {
            Text(text = feature.description, modifier = Modifier
                .padding(start = 10.dp),
                style = MaterialTheme.typography.caption.copy(color = Color.Gray),
            )
        }
    }
}
