/*
 * Draws an email-receipt prompt as a white panel with only its top corners rounded. From top to
 * bottom it shows a close icon, a title and description beside a mail picture, a grey hint row
 * with a bulb icon, and then a primary and a secondary button. The function holds no state and
 * performs no action itself. Each of the three callbacks is wired to exactly one control: the
 * close icon calls onDismissClicked, the primary button calls onAddEmailClicked, and the secondary
 * button calls onSkipClicked.
 */
package ru.torletor.lentochka.fragment.order.email

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import ru.lorrator.core.view.compose.LentaActionButton
import ru.lorrator.core.view.compose.LentaSecondaryButton
import ru.lorrator.core.view.compose.LentaTheme
import ru.zenvano.android.utkonoid.R

@Composable
fun SuggestDialog(
    onAddEmailClicked: () -> Unit,
    onDismissClicked: () -> Unit,
    onSkipClicked: () -> Unit
) {
    // The MaterialTheme.typography lookups below (h5, body1) resolve against whatever theme
    // LentaTheme provides around this content.
    LentaTheme {
        // The white background is clipped to a shape with rounded top corners, so the bottom edge
        // stays square.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    Color.White,
                    shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp)
                ),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            // Arrangement.End pushes the lone close icon to the right edge.
            Row(modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top) {
                // clickable comes before padding in the chain, so the tappable area also covers
                // the 8dp end padding.
                Image(modifier = Modifier
                    .clickable(onClick = {onDismissClicked()})
                    .padding(end = 8.dp),
                    painter = painterResource(id = R.drawable.ic_close_vector),
                    contentDescription = "",

                    )
            }
            // Only start padding is set, so the mail picture sits flush against the panel's right
            // edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom

            ) {
                // Weighted children are measured after unweighted ones. This column therefore gets
                // whatever width the picture leaves, and long text wraps instead of squeezing the
                // picture.
                Column(
                    modifier = Modifier.weight(1f, true),
                    horizontalAlignment = Alignment.Start,
                    verticalArrangement = Arrangement.Top
                ) {
                    Text(text = stringResource(id = R.string.reciept_on_email), style = MaterialTheme.typography.h5)
                    Spacer(modifier = Modifier.height(14.dp))
                    Text(
                        text = stringResource(id = R.string.reciept_on_email_description),
                        style = MaterialTheme.typography.body1
                    )
                }
                // FillHeight with a fixed 72dp height scales the drawable to 72dp tall, and its
                // width follows the drawable's aspect ratio.
                Image(
                    painter = painterResource(id = R.drawable.mail),
                    contentDescription = "",
                    contentScale = ContentScale.FillHeight,
                    modifier = Modifier.height(72.dp)
                )

            }
            Spacer(modifier = Modifier.height(24.dp))
            // Modifier order matters here: the outer 16dp horizontal padding insets the grey box
            // from the panel edges, and the later vertical padding adds 12dp above and below
            // inside it. There is no inner horizontal padding, and the Row does not fill the
            // width, so the box only grows as wide as its content.
            Row(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .background(
                        colorResource(id = R.color.light_grey_background),
                        shape = RoundedCornerShape(CornerSize(12.dp))
                    )
                    .padding(vertical = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(id = R.drawable.ic_bulb),
                    contentDescription = "",
                    modifier = Modifier.size(16.dp)
                )
                // The two strings are joined with no separator, so any space between them must
                // come from the resources themselves. Weight 400 versus 600 makes the second part
                // stand out.
                val msg = buildAnnotatedString {
                    append(
                        AnnotatedString(
                            text = stringResource(id = R.string.add_email_later),
                            spanStyle = SpanStyle(fontWeight = FontWeight.W400)
                        )
                    )
                    append(
                        AnnotatedString(
                            text = stringResource(id = R.string.add_email_location),
                            spanStyle = SpanStyle(
                                fontWeight = FontWeight.W600
                            )
                        )
                    )
                }
                Text(text = msg, style = MaterialTheme.typography.body1)
            }
            // The 64dp gap separates the hint from the buttons.
            Spacer(modifier = Modifier.height(64.dp))
            LentaActionButton(
                text = stringResource(R.string.add_email),
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onAddEmailClicked
            )
            Spacer(modifier = Modifier.height(10.dp))
            LentaSecondaryButton(
                text = stringResource(id = R.string.skip),
                modifier = Modifier.padding(horizontal = 16.dp),
                onClick = onSkipClicked
            )
            // This final spacer leaves a 20dp margin below the secondary button.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
