/*
 * Builds the Compose screen where a signed-in customer edits their profile. EditProfileContent
 * stacks the avatar header, then personal rows (login, name, surname, gender, birthday), then
 * contact rows (phone, email), each inside the shared PersonalInfoItem row layout. No copy of the
 * user is held here: every edit produces a changed copy of User and passes it to onUserInfoEdited.
 * The caller must pass that copy back in as the new user before the fields can show the change.
 * Birthday and email taps are handed to the caller through callbacks, and the gender dropdown
 * keeps its own open or closed flag.
 */
package ru.torletor.for_customers.online_store.tab_surfing.profile.authorized_profile.profile_editing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowForwardIos
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import java.util.Calendar
import ru.lorrator.core.utils.getMaskedUserPhone
import ru.lorrator.core.utils.toCalender
import ru.lorrator.core.utils.toPatternedString
import ru.lorrator.entity.pojo.Gender
import ru.lorrator.entity.pojo.User
import ru.zenvano.android.utkonoid.R

/**
 * Shows a round avatar loaded with Coil, next to a "change avatar" caption. Both the image and the
 * caption call onAvatarClicked.
 */
@Composable
fun UserProfileHeader(
    avatar: String,
    onAvatarClicked: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.text_white))
            .padding(
                horizontal = 12.dp,
                vertical = 8.dp,
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The painter loads from the avatar string, and reading painter.state below makes this
        // header recompose when the load finishes.
        val painter = rememberAsyncImagePainter(
            model = avatar,
        )
        // The loaded image and the fallback share one modifier, so the placeholder has the same
        // 40dp circle and the same click target as the real avatar.
        val imageModifier = Modifier
            .size(40.dp)
            .clip(CircleShape)
            .clickable { onAvatarClicked() }
        // The Box stacks both images, and the fallback, drawn second, covers the remote image
        // until it loads.
        Box(
            contentAlignment = Alignment.TopStart,
        ) {
            Image(
                painter = painter,
                contentDescription = "",
                modifier = imageModifier,
            )
            // Empty, Loading and Error all keep the anonymous logo on top. So an empty or failing
            // avatar string shows the placeholder for good, and only Success reveals the remote
            // image.
            when (painter.state) {
                is AsyncImagePainter.State.Error,
                is AsyncImagePainter.State.Empty,
                is AsyncImagePainter.State.Loading,
                -> {
                    Image(
                        painter = painterResource(id = R.drawable.ic_logo_anonymous),
                        contentDescription = "",
                        modifier = imageModifier,
                    )
                }
                is AsyncImagePainter.State.Success -> Unit
            }
        }

        Spacer(Modifier.width(12.dp))

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val typography = MaterialTheme.typography
            // The caption is a second click target for the same avatar callback.
            Text(
                text = stringResource(R.string.change_avatar),
                modifier = Modifier
                    .clickable { onAvatarClicked() },
                style = typography.button.copy(
                    color = colorResource(id = R.color.secondaryColor),
                    fontSize = 15.sp,
                ),
            )
            Text(
                text = stringResource(R.string.avatar_visible_in_comments),
                style = typography.caption.copy(
                    color = colorResource(id = R.color.secondaryTextColor),
                    fontWeight = FontWeight.W600,
                ),
            )
        }
    }
}

/**
 * Draws every field straight from user and has no state of its own for the profile. Name and
 * surname fields show only the value passed in, so if the caller ignores onUserInfoEdited, typing
 * has no visible effect. isEditingEnabled is read only by the email row.
 */
@Composable
fun EditProfileContent(
    user: User,
    isEditingEnabled: Boolean,
    onDateClicked: (Calendar) -> Unit,
    onEmailClicked: (String) -> Unit,
    onUserInfoEdited: (User) -> Unit,
    onAvatarClicked: () -> Unit,
) {
    // Remembered so the scroll position survives recomposition as the user types.
    val scrollState = rememberScrollState()
    // The pale gray background shows through the spacers, so each group of white rows stands
    // apart.
    Column(
        modifier = Modifier
            .verticalScroll(scrollState)
            .fillMaxWidth()
            .fillMaxHeight()
            .background(colorResource(id = R.color.pale_gray)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        UserProfileHeader(
            avatar = user.Avatar,
            onAvatarClicked = onAvatarClicked,
        )
        Spacer(modifier = Modifier.height(16.dp))

        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(id = R.string.personal_info),
            style = MaterialTheme.typography.subtitle1,
        )

        Spacer(modifier = Modifier.height(12.dp))
        // The login row shows CardNumber as plain text and cannot be edited.
        PersonalInfoItem(
            label = stringResource(id = R.string.login),
        ) {
            Text(
                text = user.CardNumber,
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(id = R.color.secondaryTextColor),
                ),
            )
        }
        PersonalInfoItem(
            label = stringResource(id = R.string.fragment_cabinet_first_name),
        ) {
            Row(horizontalArrangement = Arrangement.End) {
                // Each keystroke sends a copy of the current user with only Name replaced. Edits
                // therefore build on whatever user the caller last passed in.
                RightAlignTextField(
                    value = user.Name,
                    onValueChange = { value ->
                        onUserInfoEdited(user.copy(Name = value))
                    },
                )
            }
        }
        PersonalInfoItem(
            label = stringResource(id = R.string.fragment_cabinet_last_name),
        ) {
            RightAlignTextField(
                value = user.Surname,
                onValueChange = { value ->
                    onUserInfoEdited(user.copy(Surname = value))
                },
            )
        }
        // sexId is read as a one-based index into Gender.values(): sexId 1 gives index 0, sexId 2
        // gives index 1. A null sexId, 0, a negative value or one past the end gives null through
        // getOrNull, and the row then shows the "select gender" prompt. The write path adds 1 back
        // to the ordinal, so a chosen gender maps back to the same sexId.
        UserGenderSection(
            gender = user.sexId?.let { Gender.values().getOrNull(it - 1) },
            onGenderChanged = { newGender ->
                // The stored gender id is the enum ordinal shifted by one
                onUserInfoEdited(
                    user.copy(sexId = newGender.ordinal + 1),
                )
            },
        )
        PersonalInfoItem(
            label = stringResource(R.string.fragment_cabinet_birthday),
            withDivider = false,
        ) {
            // When BirthDate yields no Calendar, the prompt branch below is shown instead of a
            // date.
            val birthDate = user.BirthDate?.toCalender()
            if (birthDate != null) {
                Text(
                    text = birthDate.toPatternedString("dd MMMM yyyy"),
                    modifier = Modifier.clickable {
                        // The parsed birth date is passed on, so the caller can open its picker at
                        // the saved date.
                        onDateClicked(birthDate)
                    },
                    style = MaterialTheme.typography.body2,
                )
            } else {
                Text(
                    modifier = Modifier.clickable {
                        // With no saved date, the current moment from Calendar.getInstance() is
                        // the picker's starting point.
                        onDateClicked(Calendar.getInstance())
                    },
                    text = stringResource(R.string.fragment_cabinet_select_birthday),
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(id = R.color.primaryColor),
                    ),
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            modifier = Modifier.padding(start = 16.dp),
            text = stringResource(R.string.fragment_cabinet_contact_info),
            style = MaterialTheme.typography.subtitle1,
        )

        Spacer(modifier = Modifier.height(12.dp))
        PersonalInfoItem(
            label = stringResource(id = R.string.fragment_cabinet_phone_number),
        ) {
            // A plus sign is put in front of Phone before it goes to getMaskedUserPhone. The phone
            // row cannot be edited here.
            Text(
                text = getMaskedUserPhone("+${user.Phone}"),
                style = MaterialTheme.typography.body2.copy(
                    color = colorResource(id = R.color.secondaryTextColor),
                ),
            )
        }

        // The string that EmailSection passes in is dropped, and user.Email is sent to the caller
        // directly.
        EmailSection(
            email = user.Email,
            isEditingEnabled = isEditingEnabled,
            onEmailClicked = { onEmailClicked.invoke(user.Email) },
        )
    }
}

/**
 * Lays out a full-width white row with the label on the left and the value slot pushed to the
 * right by SpaceBetween. The 24dp spacer keeps a minimum gap when the value is long. The divider
 * sits outside the Row, so it runs under the padding across the full width. Callers pass
 * withDivider = false for the last row of a section.
 */
@Composable
fun PersonalInfoItem(
    label: String,
    withDivider: Boolean = true,
    value: @Composable () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = R.color.text_white))
            .padding(
                horizontal = 16.dp,
                vertical = 16.dp,
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = label,
            style = MaterialTheme.typography.body2.copy(
                color = colorResource(id = R.color.secondaryTextColor),
            ),
        )
        Spacer(modifier = Modifier.width(24.dp))
        value()
    }
    if (withDivider) Divider()
}

/**
 * Wraps a single-line BasicTextField whose text is aligned to the end. The field shows only the
 * value it is given, so the caller must feed each change back in. The 32dp minimum width leaves an
 * empty field wide enough to tap.
 */
@Composable
fun RightAlignTextField(
    value: String,
    style: TextStyle = MaterialTheme.typography.body2,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    onValueChange: (String) -> Unit,
) {
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = Modifier.sizeIn(minWidth = 32.dp),
        textStyle = style.copy(textAlign = TextAlign.End),
        keyboardOptions = keyboardOptions,
        singleLine = true,
    )
}

/**
 * Shows one of three values: the address itself, an "add" prompt when the address is null or empty
 * and editing is enabled, or a dash when it is empty and editing is disabled. The trailing arrow
 * is drawn only when editing is enabled.
 */
@Composable
fun EmailSection(
    email: String?,
    isEditingEnabled: Boolean,
    onEmailClicked: (String) -> Unit,
) {
    val body2 = MaterialTheme.typography.body2
    PersonalInfoItem(label = stringResource(R.string.fragment_cabinet_email), withDivider = false) {
        Row(
            modifier = Modifier
                .clickable {
                    // The row stays clickable in every state, but a tap does nothing unless
                    // editing is enabled. A null email is sent on as an empty string.
                    if (isEditingEnabled) {
                        onEmailClicked.invoke(email.orEmpty())
                    }
                },
            horizontalArrangement = Arrangement.End,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (email.isNullOrEmpty()) {
                if (isEditingEnabled) {
                    Text(
                        text = stringResource(R.string.add),
                        style = body2.copy(
                            color = colorResource(id = R.color.secondaryColor),
                        ),
                    )
                } else {
                    Text(
                        text = "-",
                        style = body2,
                    )
                }
            } else {
                Text(
                    text = email,
                    style = body2,
                )
            }
            if (isEditingEnabled) {
                Icon(
                    modifier = Modifier.size(16.dp),
                    imageVector = Icons.Default.ArrowForwardIos,
                    contentDescription = stringResource(R.string.add_email),
                    tint = colorResource(id = R.color.primaryColor),
                )
            }
        }
    }
}

/**
 * Shows the current gender, or a prompt when it is null. Tapping either text opens a two-item
 * menu, and choosing an item reports that gender and closes the menu. The shown text changes only
 * after the caller passes a new gender back in.
 */
@Composable
fun UserGenderSection(gender: Gender?, onGenderChanged: (Gender) -> Unit) {
    // The local mapper is marked @Composable because stringResource needs a composition. Its when
    // has exactly two branches, so a new Gender constant stops this from compiling until a branch
    // is added.
    @Composable
    fun map(gender: Gender): String = when (gender) {
        Gender.MALE -> stringResource(id = R.string.male)
        Gender.FEMALE -> stringResource(id = R.string.female)
    }

    PersonalInfoItem(
        label = stringResource(R.string.fragment_cabinet_gender),
    ) {
        Box(
            modifier = Modifier.wrapContentSize(),
            contentAlignment = Alignment.TopStart,
        ) {
            // Remembered inside the row, so the menu stays open across recompositions and resets
            // to closed if the section leaves the composition.
            val dropdownMenuExpanded = remember { mutableStateOf(false) }
            if (gender != null) {
                Text(
                    text = map(gender),
                    modifier = Modifier.clickable { dropdownMenuExpanded.value = true },
                    style = MaterialTheme.typography.body2,
                )
            } else {
                Text(
                    text = stringResource(R.string.select_gender),
                    modifier = Modifier.clickable { dropdownMenuExpanded.value = true },
                    style = MaterialTheme.typography.body2.copy(
                        color = colorResource(id = R.color.primaryColor),
                    ),
                )
            }
            // Anchored to the wrap-content Box, the menu opens next to the gender text. A dismiss,
            // such as a tap outside, only closes the menu and changes nothing.
            DropdownMenu(
                expanded = dropdownMenuExpanded.value,
                onDismissRequest = { dropdownMenuExpanded.value = false },
            ) {
                // The menu items are listed MALE then FEMALE here, whatever order the enum
                // declares them in.
                DropdownMenuItem(onClick = {
                    onGenderChanged.invoke(Gender.MALE)
                    dropdownMenuExpanded.value = false
                }) {
                    Text(
                        text = stringResource(R.string.male),
                        style = MaterialTheme.typography.body2,
                    )
                }
                DropdownMenuItem(onClick = {
                    onGenderChanged.invoke(Gender.FEMALE)
                    dropdownMenuExpanded.value = false
                }) {
                    Text(
                        text = stringResource(R.string.female),
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }
    }
}
